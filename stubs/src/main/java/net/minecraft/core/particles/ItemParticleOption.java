// Stand-in for Minecraft 1.20.1's ItemParticleOption, written for this project's build: only the members it calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }

    public void m_7711_(net.minecraft.network.FriendlyByteBuf buf) {}

    public String m_5942_() {
        return "item " + stack;
    }
}
