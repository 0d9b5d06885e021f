// Stand-in for Minecraft 1.20.1's BushBlock, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public class BushBlock extends Block implements IPlantable {
    public BushBlock(Properties properties) { super(properties); }

    /**
     * Only the block tag is checked here, whereas the game's bush also accepts farmland as ground.
     */
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_204336_(BlockTags.f_144274_); }

    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, dir, neighbor, level, pos, neighborPos);
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        if (state.m_60734_() == this) return level.m_8055_(below).canSustainPlant(level, below, Direction.UP, this);
        return m_6266_(level.m_8055_(below), level, below);
    }

    public BlockState getPlant(BlockGetter level, BlockPos pos) { BlockState s = level.m_8055_(pos); return s.m_60734_() != this ? m_49966_() : s; }
}
