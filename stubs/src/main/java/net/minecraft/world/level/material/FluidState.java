// Stand-in for Minecraft 1.20.1's FluidState, written for this project's build: only the members it calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// stand-in: one state per fluid, a full source unless the fluid is empty
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    public boolean m_76170_() { return fluid == Fluids.f_76193_ || fluid == Fluids.f_76195_; }
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }
    public BlockState m_76188_() {
        boolean water = fluid == Fluids.f_76193_ || fluid == Fluids.f_76192_, lava = fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_;
        return (water ? Blocks.f_49990_ : lava ? Blocks.f_49991_ : Blocks.f_50016_).m_49966_();
    }
    @Override public String toString() { return "FluidState{" + (m_76178_() ? "empty" : m_76170_() ? "source" : "flowing") + "}"; }
}
