// Stand-in for Minecraft 1.20.1's BucketItem, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

/**
 * Stores the fluid but cannot be used or emptied, unlike vanilla buckets.
 */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    @Deprecated
    public BucketItem(Fluid fluid, Item.Properties properties) { this(() -> fluid, properties); }
    public BucketItem(Supplier<? extends Fluid> supplier, Item.Properties properties) { super(properties); this.fluidSupplier = supplier; }

    public void m_142131_(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {}
}
