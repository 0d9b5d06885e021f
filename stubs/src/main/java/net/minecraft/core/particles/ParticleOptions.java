// Stand-in for Minecraft 1.20.1's ParticleOptions, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();

    void m_7711_(net.minecraft.network.FriendlyByteBuf buf);

    String m_5942_();

    @Deprecated
    interface Deserializer<T extends ParticleOptions> {
        T m_5739_(ParticleType<T> type, com.mojang.brigadier.StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException;

        T m_6507_(ParticleType<T> type, net.minecraft.network.FriendlyByteBuf buf);
    }
}
