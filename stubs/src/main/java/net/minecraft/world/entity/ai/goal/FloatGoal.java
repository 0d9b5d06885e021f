// Stand-in for Minecraft 1.20.1's FloatGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
}
