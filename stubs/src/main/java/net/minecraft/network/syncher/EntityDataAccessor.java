// Stand-in for Minecraft 1.20.1's EntityDataAccessor, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int f_135010_;
    private final EntityDataSerializer<T> f_135011_;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.f_135010_ = id; this.f_135011_ = serializer; }
    public int m_135015_() { return f_135010_; }
    @Override public boolean equals(Object o) { return o instanceof EntityDataAccessor<?> a && a.f_135010_ == f_135010_; }
    @Override public int hashCode() { return f_135010_; }
    @Override public String toString() { return "<entity data: " + f_135010_ + ">"; }
}
