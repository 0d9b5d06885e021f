// Stand-in for Minecraft 1.20.1's Item, written for this project's build: only the members it calls.
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
    public static class Properties {}
    public Item m_5456_() { return this; }
}
