// Stand-in for Minecraft 1.20.1's RandomSource, written for this project's build: only the members it calls.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216327_() { return new LegacyRandomSource(System.nanoTime() ^ (long) (Math.random() * Long.MAX_VALUE)); }

    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
}
