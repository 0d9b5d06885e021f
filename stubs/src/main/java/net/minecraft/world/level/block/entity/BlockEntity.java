// Stand-in for Minecraft 1.20.1's BlockEntity, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
