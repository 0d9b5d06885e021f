// Stand-in for Minecraft 1.20.1's Item, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

/**
 * Keeps only stack size and food; vanilla properties also set durability, rarity, fire resistance
 * and a crafting remainder.
 */
public class Item implements ItemLike {
    private final int f_41370_;
    @Nullable private final FoodProperties f_41380_;

    public Item(Properties properties) {
        this.f_41370_ = properties.f_41478_;
        this.f_41380_ = properties.f_41490_;
    }

    public Item m_5456_() { return this; }
    public boolean m_41472_() { return f_41380_ != null; }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }

    public static class Properties {
        int f_41478_ = 64;
        @Nullable FoodProperties f_41490_;

        public Properties m_41489_(FoodProperties food) { this.f_41490_ = food; return this; }
        public Properties m_41487_(int max) { this.f_41478_ = max; return this; }
    }
}
