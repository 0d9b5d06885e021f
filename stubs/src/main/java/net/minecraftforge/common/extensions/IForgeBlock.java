// Stand-in for Forge 47's IForgeBlock, written for this project's build: only the members it calls.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public interface IForgeBlock {
    // as Forge for the plant types the stand-in knows: desert on sand, plains on grass or dirt
    default boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        PlantType type = plantable.getPlantType(level, pos.m_121945_(facing));
        if (PlantType.DESERT.equals(type)) return state.m_204336_(BlockTags.f_13029_);
        if (PlantType.PLAINS.equals(type)) return state.m_60713_(Blocks.f_50440_) || state.m_204336_(BlockTags.f_144274_);
        return false;
    }
}
