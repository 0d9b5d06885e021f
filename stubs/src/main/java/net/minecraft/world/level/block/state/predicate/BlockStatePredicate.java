// Stand-in for Minecraft 1.20.1's BlockStatePredicate, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state.predicate;

import java.util.function.Predicate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStatePredicate implements Predicate<BlockState> {
    private final Block block;

    protected BlockStatePredicate(Block block) { this.block = block; }

    public static BlockStatePredicate m_61287_(Block block) { return new BlockStatePredicate(block); }
    public boolean test(BlockState state) { return state != null && state.m_60713_(block); }
}
