// Stand-in for Minecraft 1.20.1's EnchantmentHelper, written for this project's build: only the members it calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
