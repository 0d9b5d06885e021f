// Stand-in for Minecraft 1.20.1's GameRules, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    /**
     * Any key, of any value type, gets a new BooleanValue holding the key's default on first
     * lookup, whereas vanilla creates all rule values when GameRules is built.
     */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue(((Key<?>) k).def)); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public static final class Key<T extends Value<T>> {
        final String f_46326_;
        final boolean def;

        Key(String id, boolean def) { this.f_46326_ = id; this.def = def; }
        @Override public String toString() { return f_46326_; }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean f_46219_;

        BooleanValue(boolean value) { this.f_46219_ = value; }
        public boolean m_46223_() { return f_46219_; }
    }
}
