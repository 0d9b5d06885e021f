// Stand-in for Minecraft 1.20.1's PanicGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

// Inert in the stand-in: it never starts.
public class PanicGoal extends Goal {
    public PanicGoal(PathfinderMob mob, double speed) {
    }

    public boolean m_8036_() {
        return false;
    }
}
