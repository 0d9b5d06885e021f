// Stand-in for Minecraft 1.20.1's ResourceLocation, written for this project's build: only the members it calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public int compareTo(ResourceLocation o) { return 0; }
}
