// Stand-in for Minecraft 1.20.1's RandomSwimmingGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }
}
