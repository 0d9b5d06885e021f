// Stand-in for Minecraft 1.20.1's ArmorStand, written for this project's build: only the members it calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final ItemStack[] f_31546_ = new ItemStack[EquipmentSlot.values().length];

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); java.util.Arrays.fill(f_31546_, ItemStack.f_41583_); }


    @Override public ItemStack m_6844_(EquipmentSlot slot) { return f_31546_[slot.ordinal()]; }
    /**
     * Only stores the stack; vanilla also runs the equip hook that plays its sound.
     */
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { f_31546_[slot.ordinal()] = stack; }
    @Override public boolean m_6094_() { return false; }
}
