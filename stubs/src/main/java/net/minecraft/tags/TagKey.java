// Stand-in for Minecraft 1.20.1's TagKey, written for this project's build: only the members it calls.
package net.minecraft.tags;

public final class TagKey<T> {
}
