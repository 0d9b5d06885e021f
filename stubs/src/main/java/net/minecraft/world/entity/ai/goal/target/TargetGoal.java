// Stand-in for Minecraft 1.20.1's TargetGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

// No sight, team, restriction or reach checks in the stand-in.
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    @Nullable
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    /**
     * Vanilla also fails on a same-team target and, with mustSee, on one out of sight past its
     * memory ticks; here only attackability and follow range count.
     */
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null) target = this.f_26137_;
        if (target == null || !this.f_26135_.m_6779_(target)) return false;
        double d = this.m_7623_();
        if (this.f_26135_.m_20280_(target) > d * d) return false;
        this.f_26135_.m_6710_(target);
        return true;
    }

    protected double m_7623_() {
        return this.f_26135_.m_21133_(Attributes.f_22277_);
    }

    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(this.f_26135_, target);
    }
}
