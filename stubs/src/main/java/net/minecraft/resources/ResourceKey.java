// Stand-in for Minecraft 1.20.1's ResourceKey, written for this project's build: only the members it calls.
package net.minecraft.resources;

public class ResourceKey<T> {
}
