// Stand-in for Minecraft 1.20.1's ResourceKey, written for this project's build: only the members it calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private final ResourceLocation f_135779_;
    private final ResourceLocation f_135780_;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.f_135779_ = registry; this.f_135780_ = location; }

    /**
     * Builds a new key on each call and compares by value, where Minecraft interns keys so that
     * equal keys share one instance.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new ResourceKey<>(registry.f_135780_, location); }
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) { return new ResourceKey<>(new ResourceLocation("root"), location); }

    public ResourceLocation m_135782_() { return f_135780_; }
    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.f_135779_.equals(f_135779_) && k.f_135780_.equals(f_135780_); }
    @Override public int hashCode() { return f_135779_.hashCode() * 31 + f_135780_.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + f_135779_ + " / " + f_135780_ + "]"; }
}
