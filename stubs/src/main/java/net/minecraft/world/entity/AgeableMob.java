// Stand-in for Minecraft 1.20.1's AgeableMob, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public abstract class AgeableMob extends PathfinderMob {
}
