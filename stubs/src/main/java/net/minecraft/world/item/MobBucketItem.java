// Stand-in for Minecraft 1.20.1's MobBucketItem, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class MobBucketItem extends BucketItem {
    private final Supplier<? extends EntityType<?>> entityTypeSupplier;
    private final Supplier<? extends SoundEvent> emptySoundSupplier;

    public MobBucketItem(Supplier<? extends EntityType<?>> entitySupplier, Supplier<? extends Fluid> fluidSupplier, Supplier<? extends SoundEvent> soundSupplier, Item.Properties properties) {
        super(fluidSupplier, properties);
        this.entityTypeSupplier = entitySupplier;
        this.emptySoundSupplier = soundSupplier;
    }

    /**
     * Vanilla also emits an entity-place game event here, and the stored empty sound is never
     * played by this stub, unlike vanilla.
     */
    public void m_142131_(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
        if (level instanceof ServerLevel server) m_151141_(server, stack, pos);
    }

    // as vanilla: the creature at the block's bottom centre, named as the bucket, spawned, then loaded from the bucket's tag and marked as from a bucket
    private void m_151141_(ServerLevel level, ItemStack stack, BlockPos pos) {
        Entity entity = getFishType().m_20615_(level);
        if (entity == null) return;
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.BUCKET, null, null);
        level.m_47205_(entity);
        if (entity instanceof Bucketable b) {
            b.m_142278_(stack.m_41784_());
            b.m_27497_(true);
        }
    }

    protected EntityType<?> getFishType() { return entityTypeSupplier.get(); }
}
