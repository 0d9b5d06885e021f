// Stand-in for Minecraft 1.20.1's Difficulty, written for this project's build: only the members it calls.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { return ordinal(); }
}
