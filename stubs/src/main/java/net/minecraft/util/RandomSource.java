// Stand-in for Minecraft 1.20.1's RandomSource, written for this project's build: only the members it calls.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    // Stand-in: seeds follow a fixed sequence, so a run repeats itself (the real game seeds at random).
    static RandomSource m_216327_() { return new LegacyRandomSource(Seeds.NEXT.getAndAdd(0x9E3779B97F4A7C15L)); }

    final class Seeds {
        private static final java.util.concurrent.atomic.AtomicLong NEXT = new java.util.concurrent.atomic.AtomicLong(42L);

        // stand-in only: a new game starts the sequence over
        public static void restart() { NEXT.set(42L); }
    }

    void m_188584_(long seed);
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
}
