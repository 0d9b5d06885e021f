// Stand-in for Minecraft 1.20.1's ChunkGenerator, written for this project's build: only the members it calls.
package net.minecraft.world.level.chunk;

// stand-in: nothing generates chunks; features get null or this empty type
public abstract class ChunkGenerator {
}
