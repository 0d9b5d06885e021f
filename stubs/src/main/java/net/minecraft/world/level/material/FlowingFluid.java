// Stand-in for Minecraft 1.20.1's FlowingFluid, written for this project's build: only the members it calls.
package net.minecraft.world.level.material;

// stand-in: a source and its flowing twin are one fluid each, with no level or flow
public abstract class FlowingFluid extends Fluid {
}
