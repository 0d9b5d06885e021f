// Stand-in for Forge 47's ForgeRegistry, written for this project's build: only the members it calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

// Names to objects in registration order, and objects back to names.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(String name) { this.name = new ResourceLocation("minecraft", name); }

    public void register(ResourceLocation key, V value) {
        if (byName.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        byName.put(key, value);
        byValue.put(value, key);
    }

    public boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }

    /**
     * An unknown key gives null here, where Forge gives a defaulted registry's default, such as
     * air for blocks.
     */
    public V getValue(ResourceLocation key) { return byName.get(key); }

    public ResourceLocation getKey(V value) { return byValue.get(value); }

    public Set<ResourceLocation> getKeys() { return byName.keySet(); }

    public Collection<V> getValues() { return byName.values(); }

    public Iterator<V> iterator() { return byName.values().iterator(); }
}
