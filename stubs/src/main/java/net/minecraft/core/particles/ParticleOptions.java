// Stand-in for Minecraft 1.20.1's ParticleOptions, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    interface Deserializer<T extends ParticleOptions> {}
}
