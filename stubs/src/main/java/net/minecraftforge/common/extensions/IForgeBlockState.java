// Stand-in for Forge 47's IForgeBlockState, written for this project's build: only the members it calls.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public interface IForgeBlockState {
    private BlockState self() { return (BlockState) this; }

    default boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        return self().m_60734_().canSustainPlant(self(), level, pos, facing, plantable);
    }
}
