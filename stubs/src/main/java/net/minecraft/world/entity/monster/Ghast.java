// Stand-in for Minecraft 1.20.1's Ghast, written for this project's build: only the members it calls.
package net.minecraft.world.entity.monster;

public class Ghast extends net.minecraft.world.entity.Mob {
}
