// Stand-in for Minecraft 1.20.1's ItemParticleOption, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

public class ItemParticleOption implements ParticleOptions {
}
