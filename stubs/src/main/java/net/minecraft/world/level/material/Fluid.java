// Stand-in for Minecraft 1.20.1's Fluid, written for this project's build: only the members it calls.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
