// Stand-in for Minecraft 1.20.1's Holder, written for this project's build: only the members it calls.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);
}
