// Stand-in for Minecraft 1.20.1's RandomLookAroundGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

// Inert in the stand-in: it never starts.
public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }

    public boolean m_8036_() {
        return false;
    }
}
