// Stand-in for Minecraft 1.20.1's Block, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour implements net.minecraft.world.level.ItemLike {
    public net.minecraft.world.item.Item m_5456_() { return null; }
}
