// Stand-in for Minecraft 1.20.1's KeyMapping, written for this project's build: only the members it calls.
package net.minecraft.client;

public class KeyMapping implements Comparable<KeyMapping> {
    public int compareTo(KeyMapping o) { return 0; }
}
