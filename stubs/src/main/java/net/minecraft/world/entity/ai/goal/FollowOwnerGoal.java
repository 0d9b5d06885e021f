// Stand-in for Minecraft 1.20.1's FollowOwnerGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

// No teleport when the owner is far: the animal walks.
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal f_25283_;
    private LivingEntity f_25284_;
    private final double f_25286_;
    private final PathNavigation f_25287_;
    private int f_25288_;
    private final float f_25289_;
    private final float f_25290_;

    /**
     * The canFly argument is ignored and the navigation type goes unchecked, whereas vanilla
     * throws IllegalArgumentException unless the mob has ground or flying navigation.
     */
    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.f_25283_ = mob;
        this.f_25286_ = speed;
        this.f_25287_ = mob.m_21573_();
        this.f_25290_ = startDistance;
        this.f_25289_ = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        LivingEntity owner = this.f_25283_.m_269323_();
        if (owner == null || owner.m_5833_() || this.f_25283_.m_21827_() || this.f_25283_.m_20280_(owner) < this.f_25290_ * this.f_25290_) return false;
        this.f_25284_ = owner;
        return true;
    }

    public boolean m_8045_() {
        return !this.f_25287_.m_26571_() && !this.f_25283_.m_21827_() && this.f_25283_.m_20280_(this.f_25284_) > this.f_25289_ * this.f_25289_;
    }

    /**
     * Vanilla also sets the water path malus to zero here and restores it on stop; the stub leaves
     * it unchanged.
     */
    public void m_8056_() {
        this.f_25288_ = 0;
    }

    public void m_8041_() {
        this.f_25284_ = null;
        this.f_25287_.m_26573_();
    }

    public void m_8037_() {
        this.f_25283_.m_21563_().m_24960_(this.f_25284_, 10.0F, this.f_25283_.m_8132_());
        if (--this.f_25288_ <= 0) {
            this.f_25288_ = this.m_183277_(10);
            this.f_25287_.m_5624_(this.f_25284_, this.f_25286_);
        }
    }
}
