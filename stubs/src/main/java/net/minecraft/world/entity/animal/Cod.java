// Stand-in for Minecraft 1.20.1's Cod, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cod extends AbstractSchoolingFish {
    public Cod(EntityType<? extends Cod> type, Level level) {
        super(type, level);
    }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(Items.f_42458_);
    }

    @Override
    protected SoundEvent m_5699_() {
        return SoundEvents.f_11760_;
    }
}
