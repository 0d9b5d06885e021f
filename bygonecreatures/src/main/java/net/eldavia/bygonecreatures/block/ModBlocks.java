/*
 * Declares the mod's blocks in one deferred register. Each entry's supplier builds its block only
 * when the register fires on the mod bus, so the RegistryObject fields can be read with get() only
 * after that.
 */
package net.eldavia.bygonecreatures.block;

import net.eldavia.bygonecreatures.block.custom.AnimatedBlock;
import net.eldavia.bygonecreatures.block.custom.TerrorBirdEggBlock;
import net.eldavia.bygonecreatures.block.custom.kingsago;
import net.eldavia.bygonecreatures.block.custom.sleekstonepebble;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,
            "bygonecreatures");

    /**
     * TERRORBIRDEGG and KINGSAGO share this property chain with 0.5f; ANIMATED_BLOCK below differs
     * only in passing 1.5f.
     */
    public static final RegistryObject<Block> TERRORBIRDEGG = BLOCKS.register("terrorbirdegg",
            () -> new TerrorBirdEggBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f).m_60955_()));
    // A single-block plant (the protoceratops chews it where it stands).
    public static final RegistryObject<Block> DESERTSCRUB = BLOCKS.register("desertscrub",
            () -> new BushBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_()));
    /**
     * ModBlockEntities ties its animated block entity type to this field, so that registration
     * depends on it.
     */
    public static final RegistryObject<Block> ANIMATED_BLOCK = BLOCKS.register("animated_block",
            () -> new AnimatedBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60955_()));
    public static final RegistryObject<Block> KINGSAGO = BLOCKS.register("kingsago",
            () -> new kingsago(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f).m_60955_()));
    public static final RegistryObject<Block> SLEEKSTONEPEBBLE = BLOCKS.register("sleekstonepebble",
            () -> new sleekstonepebble(BlockBehaviour.Properties.m_284310_().m_60966_().m_60955_()));

    /**
     * Must be called with the mod event bus, as BygoneCreatures does, or none of the suppliers
     * above ever run.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
