// Stand-in for Minecraft 1.20.1's NumericTag, written for this project's build: only the members it calls.
package net.minecraft.nbt;

// stand-in: one class holds every numeric tag (byte 1, short 2, int 3, long 4, float 5, double 6), keyed by its type id
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }

    public byte m_7060_() { return id; }
    public Tag m_6426_() { return this; }
    public int m_7047_() { return value.intValue(); }
    public float m_7057_() { return value.floatValue(); }
    public double m_7061_() { return value.doubleValue(); }
    public byte m_7063_() { return value.byteValue(); }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    @Override public String toString() { return String.valueOf(value); }
}
