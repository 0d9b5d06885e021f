// Stand-in for Minecraft 1.20.1's Monster, written for this project's build: only the members it calls.
package net.minecraft.world.entity.monster;

public abstract class Monster extends net.minecraft.world.entity.PathfinderMob {
}
