// Stand-in for Minecraft 1.20.1's FloatGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob f_25228_;

    public FloatGoal(Mob mob) {
        this.f_25228_ = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
    }

    public boolean m_8036_() {
        return this.f_25228_.m_20069_();
    }

    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        if (this.f_25228_.m_217043_().m_188501_() < 0.8F) this.f_25228_.m_21569_().m_24901_();
    }
}
