// Stand-in for Minecraft 1.20.1's SitWhenOrderedToGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal f_25896_;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.f_25896_ = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    public boolean m_8045_() {
        return this.f_25896_.m_21827_();
    }

    public boolean m_8036_() {
        if (!this.f_25896_.m_21824_() || this.f_25896_.m_20069_() || !this.f_25896_.m_20096_()) return false;
        LivingEntity owner = this.f_25896_.m_269323_();
        if (owner == null) return true;
        return (this.f_25896_.m_20280_(owner) >= 144.0D || owner.m_21188_() == null) && this.f_25896_.m_21827_();
    }

    public void m_8056_() {
        this.f_25896_.m_21573_().m_26573_();
        this.f_25896_.m_21837_(true);
    }

    public void m_8041_() {
        this.f_25896_.m_21837_(false);
    }
}
