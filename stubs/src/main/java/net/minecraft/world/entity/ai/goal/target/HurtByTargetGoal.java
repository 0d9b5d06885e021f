// Stand-in for Minecraft 1.20.1's HurtByTargetGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions f_26032_ = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private boolean f_26033_;
    private int f_26034_;
    private final Class<?>[] f_26035_;
    @Nullable
    private Class<?>[] f_26036_;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.f_26035_ = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        // Unlike Minecraft, a player attacker is not refused here when the universalAnger game
        // rule is on.
        if (this.f_26135_.m_21213_() == this.f_26034_ || attacker == null) return false;
        for (Class<?> c : this.f_26035_) if (c.isAssignableFrom(attacker.getClass())) return false;
        return this.m_26150_(attacker, f_26032_);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.f_26033_ = true;
        this.f_26036_ = toIgnoreAlert;
        return this;
    }

    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.f_26034_ = this.f_26135_.m_21213_();
        if (this.f_26033_) this.m_26047_();
        super.m_8056_();
    }

    // Mobs of the same class nearby with no target (and not tamed by someone else) take it too.
    protected void m_26047_() {
        double d = this.m_7623_();
        Mob mob = this.f_26135_;
        // The search box grows from the mob's bounding box, where Minecraft grows a one-block cube
        // at the mob's position by the same amounts.
        outer:
        for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().m_82377_(d, 10.0D, d), x -> true)) {
            if (other == mob || other.m_5448_() != null || other.m_7307_(mob.m_21188_())) continue;
            if (mob instanceof TamableAnimal t && ((TamableAnimal) other).m_269323_() != t.m_269323_()) continue;
            if (this.f_26036_ != null) for (Class<?> c : this.f_26036_) if (other.getClass() == c) continue outer;
            this.m_5766_(other, mob.m_21188_());
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
