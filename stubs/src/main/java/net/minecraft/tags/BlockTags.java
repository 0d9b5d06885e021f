// Stand-in for Minecraft 1.20.1's BlockTags, written for this project's build: only the members it calls.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> f_144274_ = TagKey.of("block", "dirt", Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50599_, Blocks.f_50546_, Blocks.f_152549_);
    public static final TagKey<Block> f_13029_ = TagKey.of("block", "sand", Blocks.f_49992_, Blocks.f_49993_);
    public static final TagKey<Block> f_13047_ = TagKey.of("block", "ice", Blocks.f_50126_);
}
