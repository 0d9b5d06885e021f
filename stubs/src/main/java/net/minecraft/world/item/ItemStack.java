// Stand-in for Minecraft 1.20.1's ItemStack, written for this project's build: only the members it calls.
package net.minecraft.world.item;

public final class ItemStack {
}
