// Stand-in for Minecraft 1.20.1's EnchantmentHelper, written for this project's build: only the members it calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

// stand-in: no enchantments exist, so every bonus is nothing
public class EnchantmentHelper {
    public static int m_44894_(LivingEntity entity) { return 0; }
    public static boolean m_44938_(LivingEntity entity) { return false; }
}
