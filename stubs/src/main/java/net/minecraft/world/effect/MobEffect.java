// Stand-in for Minecraft 1.20.1's MobEffect, written for this project's build: only the members it calls.
package net.minecraft.world.effect;

// Effects only last: no effect applies its ticks or attribute modifiers in the stand-in.
public class MobEffect {
    private final MobEffectCategory f_19443_;
    private final int f_19444_;

    protected MobEffect(MobEffectCategory category, int color) { this.f_19443_ = category; this.f_19444_ = color; }
}
