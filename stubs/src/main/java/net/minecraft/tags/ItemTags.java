// Stand-in for Minecraft 1.20.1's ItemTags, written for this project's build: only the members it calls.
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> f_13156_ = TagKey.of("item", "fishes", Items.f_42526_, Items.f_42527_);
    public static final TagKey<Item> f_13143_ = TagKey.of("item", "f_13143_");
    public static final TagKey<Item> f_13149_ = TagKey.of("item", "f_13149_");
    public static final TagKey<Item> f_13180_ = TagKey.of("item", "f_13180_");
}
