// Stand-in for Minecraft 1.20.1's Biome, written for this project's build: only the members it calls.
package net.minecraft.world.level.biome;

// stand-in: a biome is known only by the biome tags a level gives its columns
public final class Biome {
}
