// Stand-in for Minecraft 1.20.1's BlockItem, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block f_40563_;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.f_40563_ = block;
        Block.bindItem(block, this);
    }

}
