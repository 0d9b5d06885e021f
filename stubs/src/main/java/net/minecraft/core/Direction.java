// Stand-in for Minecraft 1.20.1's Direction, written for this project's build: only the members it calls.
package net.minecraft.core;

public enum Direction {
    ;
    public enum Plane {}
}
