// Stand-in for Minecraft 1.20.1's BlockPathTypes, written for this project's build: only the members it calls.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER
}
