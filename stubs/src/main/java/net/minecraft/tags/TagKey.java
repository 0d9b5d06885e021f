// Stand-in for Minecraft 1.20.1's TagKey, written for this project's build: only the members it calls.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> f_203867_;
    private final ResourceLocation f_203868_;
    // stand-in only: the tag's members (blocks, items, fluids...), filled by the tag classes; tests may add
    public final Set<Object> contents = new HashSet<>();

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { this.f_203867_ = registry; this.f_203868_ = location; }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public ResourceKey<? extends Registry<T>> f_203867_() { return f_203867_; }
    public ResourceLocation f_203868_() { return f_203868_; }

    // stand-in only: a tag of the named registry holding the given members
    @SafeVarargs
    static <T> TagKey<T> of(String registry, String name, T... members) {
        TagKey<T> tag = m_203882_(ResourceKey.m_135788_(new ResourceLocation(registry)), new ResourceLocation(name));
        tag.contents.addAll(java.util.List.of(members));
        return tag;
    }

    @Override public String toString() { return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]"; }
}
