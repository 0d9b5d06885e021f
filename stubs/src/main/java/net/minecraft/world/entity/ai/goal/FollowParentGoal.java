// Stand-in for Minecraft 1.20.1's FollowParentGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

// Inert in the stand-in: it never starts.
public class FollowParentGoal extends Goal {
    public FollowParentGoal(Animal animal, double speed) {
    }

    public boolean m_8036_() {
        return false;
    }
}
