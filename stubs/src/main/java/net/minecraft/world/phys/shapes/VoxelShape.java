// Stand-in for Minecraft 1.20.1's VoxelShape, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
