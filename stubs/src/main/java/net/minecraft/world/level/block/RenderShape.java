// Stand-in for Minecraft 1.20.1's RenderShape, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
