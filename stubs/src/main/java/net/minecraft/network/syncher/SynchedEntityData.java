// Stand-in for Minecraft 1.20.1's SynchedEntityData, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> f_135344_ = new HashMap<>();
    private final Entity f_135345_;
    private final Map<Integer, DataItem<?>> f_135346_ = new TreeMap<>();

    public SynchedEntityData(Entity entity) { this.f_135345_ = entity; }

    // Ids per class continue after the highest id of the nearest superclass, as vanilla assigns them.
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (f_135344_.containsKey(clazz)) {
            id = f_135344_.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz; c != Entity.class && c != null; ) {
                c = c.getSuperclass();
                if (f_135344_.containsKey(c)) { id = f_135344_.get(c) + 1; break; }
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        f_135344_.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (f_135346_.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        f_135346_.put(key.m_135015_(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> m_135379_(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) f_135346_.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown data value " + key + " for " + f_135345_.getClass().getSimpleName());
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return m_135379_(key).f_135390_; }

    /**
     * Stores the new value and calls the entity hook, but marks nothing dirty, so nothing is
     * queued for sending as in Minecraft.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = m_135379_(key);
        if (!Objects.equals(value, item.f_135390_)) {
            item.f_135390_ = value;
            f_135345_.m_7350_(key);
        }
    }

    // stand-in only: what the client receives; copies every value to a twin's data, firing its update hook on change
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyTo(SynchedEntityData target) {
        for (DataItem<?> item : f_135346_.values()) {
            if (target.f_135346_.containsKey(item.f_135389_.m_135015_())) target.m_135381_((EntityDataAccessor) item.f_135389_, item.f_135390_);
        }
    }

    public static class DataItem<T> {
        final EntityDataAccessor<T> f_135389_;
        T f_135390_;

        public DataItem(EntityDataAccessor<T> accessor, T value) { this.f_135389_ = accessor; this.f_135390_ = value; }
    }
}
