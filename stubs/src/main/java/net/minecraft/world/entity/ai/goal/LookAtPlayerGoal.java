// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

// Inert in the stand-in: it never starts.
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance) {
    }

    public boolean m_8036_() {
        return false;
    }
}
