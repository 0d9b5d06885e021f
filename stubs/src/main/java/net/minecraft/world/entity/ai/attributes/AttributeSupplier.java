// Stand-in for Minecraft 1.20.1's AttributeSupplier, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> f_22241_;

    public AttributeSupplier(Map<Attribute, Double> instances) { this.f_22241_ = Collections.unmodifiableMap(new LinkedHashMap<>(instances)); }
    public static Builder m_22244_() { return new Builder(); }
    // stand-in only: the attributes it holds, for AttributeMap
    public Map<Attribute, Double> values() { return f_22241_; }

    public static class Builder {
        private final Map<Attribute, Double> f_22259_ = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) { f_22259_.put(attribute, attribute.m_22082_()); return this; }
        public Builder m_22268_(Attribute attribute, double value) { f_22259_.put(attribute, value); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(f_22259_); }
    }
}
