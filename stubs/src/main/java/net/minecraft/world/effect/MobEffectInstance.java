// Stand-in for Minecraft 1.20.1's MobEffectInstance, written for this project's build: only the members it calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect f_19502_;
    private int f_19503_;
    private int f_19504_;
    private boolean f_19506_;
    private boolean f_19508_;
    private boolean f_19509_;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.f_19502_ = effect;
        this.f_19503_ = duration;
        this.f_19504_ = amplifier;
        this.f_19506_ = ambient;
        this.f_19508_ = visible;
        this.f_19509_ = showIcon;
    }

    public MobEffect m_19544_() { return f_19502_; }
    public int m_19557_() { return f_19503_; }
    public boolean m_267577_() { return f_19503_ == -1; }

    // A stronger amplifier replaces the current one; at equal amplifier the longer duration wins.
    public boolean m_19558_(MobEffectInstance other) {
        // Here only visibility follows other, while the game also updates ambient and showIcon and
        // keeps a weaker instance to resume later.
        boolean changed = false;
        if (other.f_19504_ > f_19504_) { f_19504_ = other.f_19504_; f_19503_ = other.f_19503_; changed = true; }
        else if (other.f_19504_ == f_19504_ && (other.m_267577_() || (!m_267577_() && other.f_19503_ > f_19503_))) { f_19503_ = other.f_19503_; changed = true; }
        if (other.f_19508_ != f_19508_) { f_19508_ = other.f_19508_; changed = true; }
        return changed;
    }

    // Counts the duration down; false once it has run out.
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        // The game's tick also applies the effect and runs onUpdate when a kept weaker instance
        // takes over, but here both arguments go unused.
        if (m_267577_()) return true;
        if (f_19503_ > 0) --f_19503_;
        return f_19503_ > 0;
    }

    @Override public String toString() { return f_19502_ + " x " + (f_19504_ + 1) + ", Duration: " + f_19503_; }
}
