// Stand-in for Minecraft 1.20.1's ParticleType, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        this.overrideLimiter = overrideLimiter;
        this.deserializer = deserializer;
    }

    public ParticleOptions.Deserializer<T> m_5795_() {
        return deserializer;
    }

    public abstract com.mojang.serialization.Codec<T> m_7652_();
}
