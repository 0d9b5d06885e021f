/*
 * Egg block with a narrow shape that needs a supporting block beneath it and turns into air once
 * that support is gone. When a player breaks it, the server side hands that player to
 * TerrorBirdEntity.defendNest, and then normal breaking continues.
 */
package net.eldavia.bygonecreatures.block.custom;

import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TerrorBirdEggBlock extends Block {
    /**
     * Box in sixteenths of a block: 8 wide, 14 tall and centred horizontally, spanning 4 to 12 on
     * x and z.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 14, 12);

    public TerrorBirdEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The egg survives only if the block below can support something at the centre of its top
        // face.
        return Block.m_49863_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Survival is checked again on every neighbour update, so removing the supporting block
        // turns the egg into air.
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // defendNest runs only on the server side, while both sides still go on to the normal
        // break.
        if (!level.f_46443_) {
            TerrorBirdEntity.defendNest(level, pos, player);
        }
        super.m_5707_(level, pos, state, player);
    }
}
