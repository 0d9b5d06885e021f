// Stand-in for Minecraft 1.20.1's AttributeMap, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> f_22139_ = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((a, v) -> f_22139_.put(a, new AttributeInstance(a, v)));
    }

    public Collection<AttributeInstance> m_22145_() { return f_22139_.values(); }
    @Nullable public AttributeInstance m_22146_(Attribute attribute) { return f_22139_.get(attribute); }
}
