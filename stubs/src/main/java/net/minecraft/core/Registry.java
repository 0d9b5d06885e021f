// Stand-in for Minecraft 1.20.1's Registry, written for this project's build: only the members it calls.
package net.minecraft.core;

public interface Registry<T> {
}
