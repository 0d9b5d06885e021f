// Stand-in for Minecraft 1.20.1's Salmon, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

public class Salmon extends AbstractSchoolingFish {
}
