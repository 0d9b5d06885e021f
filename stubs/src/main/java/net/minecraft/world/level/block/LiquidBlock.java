// Stand-in for Minecraft 1.20.1's LiquidBlock, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    protected final FlowingFluid f_54689_;

    @Deprecated
    public LiquidBlock(FlowingFluid fluid, Properties properties) { super(properties); this.f_54689_ = fluid; }

    public FlowingFluid getFluid() { return f_54689_; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
    /**
     * Always the fluid's default state, since there is no level property; vanilla picks the state
     * from the block's level value.
     */
    public FluidState m_5888_(BlockState state) { return f_54689_.m_76145_(); }
}
