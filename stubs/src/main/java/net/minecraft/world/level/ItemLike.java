// Stand-in for Minecraft 1.20.1's ItemLike, written for this project's build: only the members it calls.
package net.minecraft.world.level;

public interface ItemLike {
    net.minecraft.world.item.Item m_5456_();
}
