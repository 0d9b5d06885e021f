// Stand-in for Minecraft 1.20.1's MeleeAttackGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

// No line-of-sight test: the target is always taken as seen.
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double f_25541_;
    private final boolean f_25542_;
    private int f_25547_;
    private int f_25548_;
    private long f_25550_;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.f_25541_ = speed;
        this.f_25542_ = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        long time = this.f_25540_.m_9236_().m_46467_();
        if (time - this.f_25550_ < 20L) return false;
        this.f_25550_ = time;
        LivingEntity target = this.f_25540_.m_5448_();
        // Vanilla also needs a path to the target, or the target within reach; here any living
        // target will do.
        return target != null && target.m_6084_();
    }

    public boolean m_8045_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (!this.f_25542_ && this.f_25540_.m_21573_().m_26571_()) return false;
        return !(target instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    }

    /**
     * Unlike vanilla, start and stop never set or clear the mob's aggressive flag.
     */
    public void m_8056_() {
        this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.f_25541_);
        this.f_25547_ = 0;
        this.f_25548_ = 0;
    }

    public void m_8041_() {
        this.f_25540_.m_21573_().m_26573_();
    }

    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null) return;
        this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double dist = this.f_25540_.m_20280_(target);
        this.f_25547_ = Math.max(this.f_25547_ - 1, 0);
        if (this.f_25547_ <= 0) {
            this.f_25547_ = 4 + this.f_25540_.m_217043_().m_188503_(7);
            this.f_25540_.m_21573_().m_5624_(target, this.f_25541_);
        }
        this.f_25548_ = Math.max(this.f_25548_ - 1, 0);
        this.m_6739_(target, dist);
    }

    protected void m_6739_(LivingEntity target, double distSqr) {
        if (distSqr <= this.m_6639_(target) && this.f_25548_ <= 0) {
            this.m_25563_();
            // There is no main-hand swing here, which vanilla does before the hit.
            this.f_25540_.m_7327_(target);
        }
    }

    protected void m_25563_() {
        this.f_25548_ = this.m_183277_(20);
    }

    protected double m_6639_(LivingEntity target) {
        return this.f_25540_.m_20205_() * 2.0F * this.f_25540_.m_20205_() * 2.0F + target.m_20205_();
    }
}
