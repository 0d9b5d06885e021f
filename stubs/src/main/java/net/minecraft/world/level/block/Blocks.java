// Stand-in for Minecraft 1.20.1's Blocks, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

// stand-in: plain instances of the blocks the project names, with the vanilla block class where its behaviour matters
public class Blocks {
    public static final Block f_50016_ = new AirBlock(p().m_60910_().m_280170_()); // air
    public static final Block f_50069_ = new Block(p().m_60913_(1.5F, 6.0F)); // stone
    public static final Block f_50440_ = new Block(p().m_60978_(0.6F)); // grass block
    public static final Block f_50493_ = new Block(p().m_60978_(0.5F)); // dirt
    public static final Block f_50546_ = new Block(p().m_60978_(0.5F)); // coarse dirt
    public static final Block f_50599_ = new Block(p().m_60978_(0.5F)); // podzol
    public static final Block f_152549_ = new Block(p().m_60978_(0.5F)); // rooted dirt
    public static final Block f_49992_ = new Block(p().m_60978_(0.5F)); // sand
    public static final Block f_49993_ = new Block(p().m_60978_(0.5F)); // red sand
    public static final Block f_50126_ = new Block(p().m_60978_(0.5F)); // ice
    public static final Block f_50335_ = new Block(p().m_60978_(0.5F)); // hay block
    public static final Block f_50453_ = new Block(p().m_60978_(2.0F)); // bone block
    public static final Block f_50616_ = new Block(p().m_60955_()); // scaffolding
    public static final Block f_152543_ = new Block(p().m_60978_(0.1F).m_60955_()); // moss carpet
    public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_, p().m_60910_().m_60978_(100.0F).m_278788_().m_280170_()); // water
    public static final Block f_49991_ = new LiquidBlock(Fluids.f_76195_, p().m_60910_().m_60978_(100.0F).m_278788_().m_280170_()); // lava
    public static final Block f_50034_ = new BushBlock(plant()); // grass
    public static final Block f_50035_ = new BushBlock(plant()); // fern
    public static final Block f_50036_ = new BushBlock(plant()); // dead bush
    public static final Block f_50037_ = new BushBlock(plant()); // seagrass
    public static final Block f_50072_ = new BushBlock(p().m_60910_().m_60966_()); // brown mushroom
    public static final Block f_50359_ = new DoublePlantBlock(plant()); // tall grass

    private static Properties p() { return Properties.m_284310_(); }
    private static Properties plant() { return p().m_60910_().m_60966_().m_280170_(); }
}
