// Stand-in for Minecraft 1.20.1's Ingredient, written for this project's build: only the members it calls.
package net.minecraft.world.item.crafting;

public final class Ingredient implements java.util.function.Predicate<net.minecraft.world.item.ItemStack> {
    public boolean test(net.minecraft.world.item.ItemStack stack) { return false; }
}
