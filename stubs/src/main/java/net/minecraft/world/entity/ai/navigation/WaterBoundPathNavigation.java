// Stand-in for Minecraft 1.20.1's WaterBoundPathNavigation, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.navigation;

public class WaterBoundPathNavigation extends PathNavigation {
}
