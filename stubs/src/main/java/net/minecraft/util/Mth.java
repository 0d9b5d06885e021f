// Stand-in for Minecraft 1.20.1's Mth, written for this project's build: only the members it calls.
package net.minecraft.util;

public class Mth {
    public static final float f_13994_ = (float) Math.PI;
    public static final float f_144851_ = (float) (Math.PI / 180);

    /**
     * Exact Math.sin here, and Math.cos below, where the game's Mth reads both from a precomputed
     * table, so its results differ slightly and code tuned to them may round differently.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14177_(float deg) { float f = deg % 360.0F; if (f >= 180.0F) f -= 360.0F; if (f < -180.0F) f += 360.0F; return f; }
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }
    public static float m_14148_(float from, float to, float max) { float d = m_14118_(from, to); return from + m_14036_(d, -max, max); }
    public static float m_14121_(float from, float to, float step) { return from < to ? m_14036_(from + step, from, to) : m_14036_(from - step, to, from); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
    public static float m_14094_(float cur, float target, float max) { float d = m_14118_(cur, target); return target - m_14036_(d, -max, max); }
    public static double m_14185_(double v) { return v - Math.floor(v); }
    public static java.util.UUID m_216261_(RandomSource r) { return new java.util.UUID(r.m_188505_() & -61441L | 16384L, r.m_188505_() & 0x3FFFFFFFFFFFFFFFL | Long.MIN_VALUE); }
}
