// Stand-in for Minecraft 1.20.1's Villager, written for this project's build: only the members it calls.
package net.minecraft.world.entity.npc;

public class Villager extends net.minecraft.world.entity.AgeableMob {
}
