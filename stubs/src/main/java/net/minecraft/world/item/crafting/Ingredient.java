// Stand-in for Minecraft 1.20.1's Ingredient, written for this project's build: only the members it calls.
package net.minecraft.world.item.crafting;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items = new HashSet<>();

    private Ingredient() {}

    public static Ingredient m_43929_(ItemLike... items) {
        Ingredient i = new Ingredient();
        for (ItemLike l : items) i.items.add(l.m_5456_());
        return i;
    }

    /**
     * An ingredient with no items matches nothing; vanilla's empty ingredient matches empty
     * stacks.
     */
    public boolean test(@Nullable ItemStack stack) { return stack != null && !stack.m_41619_() && items.contains(stack.m_41720_()); }
}
