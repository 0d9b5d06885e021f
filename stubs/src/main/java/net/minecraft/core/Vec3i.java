// Stand-in for Minecraft 1.20.1's Vec3i, written for this project's build: only the members it calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public int compareTo(Vec3i o) { return 0; }
}
