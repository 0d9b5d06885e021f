// Stand-in for Minecraft 1.20.1's BiomeTags, written for this project's build: only the members it calls.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

// stand-in: biome tags hold no biomes; a level says which tags its columns carry (Level.setBiomeTags)
public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = TagKey.of("worldgen/biome", "is_ocean");
}
