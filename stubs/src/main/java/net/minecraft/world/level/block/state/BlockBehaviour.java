// Stand-in for Minecraft 1.20.1's BlockBehaviour, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {}
}
