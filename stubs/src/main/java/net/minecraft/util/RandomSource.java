// Stand-in for Minecraft 1.20.1's RandomSource, written for this project's build: only the members it calls.
package net.minecraft.util;

public interface RandomSource {
}
