// Stand-in for Minecraft 1.20.1's Vec3i, written for this project's build: only the members it calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private int f_123285_, f_123286_, f_123289_;

    public Vec3i(int x, int y, int z) { f_123285_ = x; f_123286_ = y; f_123289_ = z; }

    public int m_123341_() { return f_123285_; }
    public int m_123342_() { return f_123286_; }
    public int m_123343_() { return f_123289_; }
    protected Vec3i m_142451_(int x) { f_123285_ = x; return this; }
    protected Vec3i m_142448_(int y) { f_123286_ = y; return this; }
    protected Vec3i m_142443_(int z) { f_123289_ = z; return this; }

    public double m_123331_(Vec3i o) {
        double dx = f_123285_ - o.f_123285_, dy = f_123286_ - o.f_123286_, dz = f_123289_ - o.f_123289_;
        return dx * dx + dy * dy + dz * dz;
    }
    public boolean m_123314_(Vec3i o, double dist) { return m_123331_(o) < dist * dist; }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3i v && v.f_123285_ == f_123285_ && v.f_123286_ == f_123286_ && v.f_123289_ == f_123289_;
    }
    @Override public int hashCode() { return (f_123286_ + f_123289_ * 31) * 31 + f_123285_; }
    @Override public int compareTo(Vec3i o) {
        return f_123286_ != o.f_123286_ ? Integer.compare(f_123286_, o.f_123286_) : f_123289_ != o.f_123289_ ? Integer.compare(f_123289_, o.f_123289_) : Integer.compare(f_123285_, o.f_123285_);
    }
    /**
     * Gives "[x, y, z]", where Minecraft's form names the class and each axis, as in BlockPos{x=1,
     * y=2, z=3}.
     */
    @Override public String toString() { return "[" + f_123285_ + ", " + f_123286_ + ", " + f_123289_ + "]"; }
}
