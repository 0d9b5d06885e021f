// Stand-in for Minecraft 1.20.1's OwnerHurtTargetGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal f_26110_;
    private LivingEntity f_26111_;
    private int f_26112_;

    public OwnerHurtTargetGoal(TamableAnimal mob) {
        super(mob, false);
        this.f_26110_ = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (!this.f_26110_.m_21824_() || this.f_26110_.m_21827_()) return false;
        LivingEntity owner = this.f_26110_.m_269323_();
        if (owner == null) return false;
        this.f_26111_ = owner.m_21214_();
        return owner.m_21215_() != this.f_26112_ && this.m_26150_(this.f_26111_, TargetingConditions.f_26872_) && this.f_26110_.m_7757_(this.f_26111_, owner);
    }

    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26111_);
        LivingEntity owner = this.f_26110_.m_269323_();
        if (owner != null) this.f_26112_ = owner.m_21215_();
        super.m_8056_();
    }
}
