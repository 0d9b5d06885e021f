// Stand-in for Minecraft 1.20.1's SimpleParticleType, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, null);
    }

    public SimpleParticleType m_6012_() {
        return this;
    }

    public Codec<SimpleParticleType> m_7652_() {
        return null;
    }

    public void m_7711_(net.minecraft.network.FriendlyByteBuf buf) {}

    public String m_5942_() {
        return "simple";
    }
}
