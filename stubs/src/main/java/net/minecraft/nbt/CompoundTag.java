// Stand-in for Minecraft 1.20.1's CompoundTag, written for this project's build: only the members it calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Tag> f_128329_ = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); f_128329_.forEach((k, v) -> c.f_128329_.put(k, v.m_6426_())); return c; }
    /**
     * Stores a null value as given, where Minecraft throws on a null tag.
     */
    @Nullable public Tag m_128365_(String key, Tag value) { return f_128329_.put(key, value); }
    public byte m_128435_(String key) { Tag t = f_128329_.get(key); return t == null ? 0 : t.m_7060_(); }
    public boolean m_128441_(String key) { return f_128329_.containsKey(key); }
    // type 99 matches any number, as vanilla
    public boolean m_128425_(String key, int type) { int t = m_128435_(key); return t == type || type == 99 && t >= 1 && t <= 6; }

    public void m_128344_(String key, byte v) { m_128365_(key, new NumericTag(1, v)); }
    public void m_128405_(String key, int v) { m_128365_(key, new NumericTag(3, v)); }
    public void m_128350_(String key, float v) { m_128365_(key, new NumericTag(5, v)); }
    public void m_128347_(String key, double v) { m_128365_(key, new NumericTag(6, v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    public void m_128359_(String key, String v) { m_128365_(key, StringTag.m_129297_(v)); }
    public void m_128362_(String key, UUID v) { m_128365_(key, NbtUtils.m_129226_(v)); }

    private NumericTag num(String key) { return f_128329_.get(key) instanceof NumericTag n ? n : null; }
    public byte m_128445_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7063_(); }
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0.0F : n.m_7057_(); }
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0.0D : n.m_7061_(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return f_128329_.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public boolean m_128403_(String key) { return f_128329_.get(key) instanceof IntArrayTag a && a.m_128648_().length == 4; }
    public UUID m_128342_(String key) { return NbtUtils.m_129233_(f_128329_.get(key)); }
    public CompoundTag m_128469_(String key) { return f_128329_.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.f_128329_.equals(f_128329_); }
    @Override public int hashCode() { return f_128329_.hashCode(); }
    /**
     * Prints the map form {k=v, ...}, where Minecraft prints SNBT such as {k:1b}.
     */
    @Override public String toString() { return f_128329_.toString(); }
}
