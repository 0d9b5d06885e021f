// Stand-in for Minecraft 1.20.1's WaterAnimal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

public abstract class WaterAnimal extends net.minecraft.world.entity.PathfinderMob {
}
