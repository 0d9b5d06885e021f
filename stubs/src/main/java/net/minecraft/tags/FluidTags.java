// Stand-in for Minecraft 1.20.1's FluidTags, written for this project's build: only the members it calls.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.of("fluid", "water", Fluids.f_76193_, Fluids.f_76192_);
    public static final TagKey<Fluid> f_13132_ = TagKey.of("fluid", "lava", Fluids.f_76195_, Fluids.f_76194_);
}
