// Stand-in for Minecraft 1.20.1's Tag, written for this project's build: only the members it calls.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
    Tag m_6426_();
}
