// Stand-in for Minecraft 1.20.1's CollisionContext, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
