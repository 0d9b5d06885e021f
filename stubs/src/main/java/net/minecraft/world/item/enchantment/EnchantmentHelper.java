// Stand-in for Minecraft 1.20.1's EnchantmentHelper, written for this project's build: only the members it calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

// stand-in: a stack's enchantments are read from its tag's "Enchantments" compound, id to level
// (the real game keeps a list of id and level compounds there)
public class EnchantmentHelper {
    private static int level(ItemStack stack, String id) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128469_("Enchantments").m_128451_(id);
    }

    public static int m_44894_(LivingEntity entity) { return level(entity.m_21205_(), "minecraft:knockback"); }
    public static boolean m_44938_(LivingEntity entity) { return level(entity.m_6844_(EquipmentSlot.FEET), "minecraft:frost_walker") > 0; }
}
