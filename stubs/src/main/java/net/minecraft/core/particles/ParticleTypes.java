// Stand-in for Minecraft 1.20.1's ParticleTypes, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

// stand-in: plain types for the ids the project names; f_123794_ (block) and f_123752_ (item) carry a state or stack
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false, null) { public Codec<BlockParticleOption> m_7652_() { return null; } };
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>(false, null) { public Codec<ItemParticleOption> m_7652_() { return null; } };
    public static final SimpleParticleType f_123750_ = s(), f_123759_ = s(), f_123762_ = s(), f_123769_ = s(), f_123776_ = s(), f_123795_ = s(),
            f_123796_ = s(), f_123798_ = s(), f_123804_ = s(), f_123811_ = s(), f_123813_ = s();

    private static SimpleParticleType s() { return new SimpleParticleType(false); }
}
