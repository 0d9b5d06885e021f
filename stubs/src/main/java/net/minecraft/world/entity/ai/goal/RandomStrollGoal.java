// Stand-in for Minecraft 1.20.1's RandomStrollGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speed;
        this.f_25730_ = interval;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean m_8036_() {
        // Vanilla also refuses once the mob's no-action time reaches 100 ticks; the stub skips
        // that check.
        if (this.f_25725_.m_20160_() || this.f_25725_.m_217043_().m_188503_(m_186073_(this.f_25730_)) != 0) return false;
        Vec3 pos = this.m_7037_();
        if (pos == null) return false;
        this.f_25726_ = pos.f_82479_;
        this.f_25727_ = pos.f_82480_;
        this.f_25728_ = pos.f_82481_;
        return true;
    }

    // A point up to 10 blocks away on each horizontal axis, at the mob's height.
    @Nullable
    protected Vec3 m_7037_() {
        RandomSource r = this.f_25725_.m_217043_();
        return this.f_25725_.m_20182_().m_82520_(r.m_188503_(21) - 10, 0.0D, r.m_188503_(21) - 10);
    }

    public boolean m_8045_() {
        return !this.f_25725_.m_21573_().m_26571_() && !this.f_25725_.m_20160_();
    }

    public void m_8056_() {
        this.f_25725_.m_21573_().m_26519_(this.f_25726_, this.f_25727_, this.f_25728_, this.f_25729_);
    }

    public void m_8041_() {
        this.f_25725_.m_21573_().m_26573_();
    }
}
