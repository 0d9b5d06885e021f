// Stand-in for Minecraft 1.20.1's Biome, written for this project's build: only the members it calls.
package net.minecraft.world.level.biome;

public class Biome {
}
