// Stand-in for Minecraft 1.20.1's Fluid, written for this project's build: only the members it calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public abstract class Fluid {
    private final FluidState f_76146_ = new FluidState(this);

    public final FluidState m_76145_() { return f_76146_; }
    public boolean m_205067_(TagKey<Fluid> tag) { return tag.contents.contains(this); }
}
