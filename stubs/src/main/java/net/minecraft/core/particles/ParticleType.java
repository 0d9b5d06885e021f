// Stand-in for Minecraft 1.20.1's ParticleType, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
