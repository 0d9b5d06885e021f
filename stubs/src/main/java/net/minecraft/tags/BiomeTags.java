// Stand-in for Minecraft 1.20.1's BiomeTags, written for this project's build: only the members it calls.
package net.minecraft.tags;

public interface BiomeTags {
}
