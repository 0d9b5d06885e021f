// Stand-in for Minecraft 1.20.1's DoublePlantBlock, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

// stand-in: no half property; both halves hold the same state
public class DoublePlantBlock extends BushBlock {
    public DoublePlantBlock(Properties properties) { super(properties); }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return level.m_8055_(pos.m_7495_()).m_60713_(this) || super.m_7898_(state, level, pos); }

    public static void m_153173_(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        level.m_7731_(pos, state, flags);
        level.m_7731_(pos.m_7494_(), state, flags);
    }
}
