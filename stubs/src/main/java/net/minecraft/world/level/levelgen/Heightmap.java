// Stand-in for Minecraft 1.20.1's Heightmap, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {}
}
