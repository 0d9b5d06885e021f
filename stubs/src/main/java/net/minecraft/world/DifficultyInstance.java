// Stand-in for Minecraft 1.20.1's DifficultyInstance, written for this project's build: only the members it calls.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty f_19040_;
    private final float f_19041_;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.f_19040_ = base;
        float f = 0.75F + Mth.m_14036_((dayTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        this.f_19041_ = base == Difficulty.PEACEFUL ? 0.0F : base.m_19028_() * f;
    }

}
