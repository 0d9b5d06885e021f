// Stand-in for Minecraft 1.20.1's AbstractHorse, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal.horse;

public abstract class AbstractHorse extends net.minecraft.world.entity.animal.Animal {
}
