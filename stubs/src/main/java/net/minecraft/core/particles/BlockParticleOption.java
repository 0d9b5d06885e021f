// Stand-in for Minecraft 1.20.1's BlockParticleOption, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }

    public void m_7711_(net.minecraft.network.FriendlyByteBuf buf) {}

    public String m_5942_() {
        return "block " + state;
    }
}
