// Stand-in for Minecraft 1.20.1's NonTameRandomTargetGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class NonTameRandomTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final TamableAnimal f_26095_;

    public NonTameRandomTargetGoal(TamableAnimal mob, Class<T> type, boolean mustSee, @Nullable Predicate<LivingEntity> selector) {
        super(mob, type, 10, mustSee, false, selector);
        this.f_26095_ = mob;
    }

    public boolean m_8036_() {
        return !this.f_26095_.m_21824_() && super.m_8036_();
    }

    public boolean m_8045_() {
        return this.f_26051_ != null ? this.f_26051_.m_26885_(this.f_26135_, this.f_26050_) : super.m_8045_();
    }
}
