// Stand-in for Minecraft 1.20.1's BlockState, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state;

public class BlockState {
}
