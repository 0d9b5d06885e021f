// Stand-in for Minecraft 1.20.1's TargetingConditions, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;

// No line of sight or invisibility in the stand-in: those two switches are kept but not tested.
public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();
    private final boolean f_148348_;
    private double f_26873_ = -1.0D;
    private boolean f_148349_ = true;
    private boolean f_26878_ = true;
    @Nullable
    private Predicate<LivingEntity> f_26879_;

    private TargetingConditions(boolean combat) {
        this.f_148348_ = combat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_148354_() {
        TargetingConditions c = new TargetingConditions(this.f_148348_);
        c.f_26873_ = this.f_26873_;
        c.f_148349_ = this.f_148349_;
        c.f_26878_ = this.f_26878_;
        c.f_26879_ = this.f_26879_;
        return c;
    }

    public TargetingConditions m_26883_(double range) {
        this.f_26873_ = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.f_148349_ = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.f_26878_ = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.f_26879_ = selector;
        return this;
    }

    public boolean m_26885_(@Nullable LivingEntity looker, LivingEntity target) {
        if (looker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (this.f_26879_ != null && !this.f_26879_.test(target)) return false;
        // A null looker passes here, where Minecraft's combat conditions still reject targets that
        // cannot be seen as enemies and any target on Peaceful difficulty.
        if (looker == null) return true;
        // Minecraft also rejects allies of the looker and never lets the range drop below two
        // blocks.
        if (this.f_148348_ && !looker.m_6779_(target)) return false;
        return this.f_26873_ <= 0.0D || looker.m_20280_(target) <= this.f_26873_ * this.f_26873_;
    }
}
