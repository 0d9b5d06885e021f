// Stand-in for Minecraft 1.20.1's SoundEvent, written for this project's build: only the members it calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation f_11655_;

    private SoundEvent(ResourceLocation location) { this.f_11655_ = location; }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }
    @Override public String toString() { return f_11655_.toString(); }
}
