// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    @Nullable
    protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this(mob, type, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.f_26048_ = type;
        this.f_26049_ = m_186073_(interval);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(selector);
    }

    public boolean m_8036_() {
        if (this.f_26049_ > 0 && this.f_26135_.m_217043_().m_188503_(this.f_26049_) != 0) return false;
        this.m_26073_();
        return this.f_26050_ != null;
    }

    protected AABB m_7255_(double range) {
        return this.f_26135_.m_20191_().m_82377_(range, 4.0D, range);
    }

    // The nearest entity of the type in the search box that passes the conditions.
    protected void m_26073_() {
        // Player targets are looked for in this box like any other type, where Minecraft tests
        // every player in the level against the conditions instead.
        this.f_26050_ = null;
        double best = Double.MAX_VALUE;
        TargetingConditions c = this.f_26051_.m_26883_(this.m_7623_());
        for (T e : this.f_26135_.m_9236_().m_6443_(this.f_26048_, this.m_7255_(this.m_7623_()), x -> true)) {
            double d = this.f_26135_.m_20280_(e);
            if (d < best && c.m_26885_(this.f_26135_, e)) {
                best = d;
                this.f_26050_ = e;
            }
        }
    }

    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
        super.m_8056_();
    }
}
