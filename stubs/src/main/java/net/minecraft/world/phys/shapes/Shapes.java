// Stand-in for Minecraft 1.20.1's Shapes, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

public final class Shapes {
}
