// Stand-in for Minecraft 1.20.1's Bucketable, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public interface Bucketable {
    boolean m_27487_();

    void m_27497_(boolean fromBucket);

    void m_6872_(ItemStack bucket);

    void m_142278_(CompoundTag tag);

    ItemStack m_28282_();

    SoundEvent m_142623_();

    // vanilla also keeps NoAI, Silent, NoGravity, Glowing and Invulnerable; the stand-in keeps name and health
    static void m_148822_(Mob mob, ItemStack bucket) {
        CompoundTag tag = bucket.m_41784_();
        if (mob.m_8077_()) bucket.m_41714_(mob.m_7770_());
        tag.m_128350_("Health", mob.m_21223_());
    }

    static void m_148825_(Mob mob, CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) mob.m_21153_(tag.m_128457_("Health"));
    }

    static <T extends LivingEntity & Bucketable> Optional<InteractionResult> m_148828_(Player player, InteractionHand hand, T entity) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() != Items.f_42447_ || !entity.m_6084_()) return Optional.empty();
        if (entity.m_142623_() != null) entity.m_5496_(entity.m_142623_(), 1.0F, 1.0F);
        ItemStack bucket = entity.m_28282_();
        entity.m_6872_(bucket);
        // vanilla ItemUtils.createFilledResult: the filled bucket replaces the water bucket or joins the inventory
        held.m_41774_(1);
        if (held.m_41619_()) player.m_21008_(hand, bucket);
        else if (!player.m_150109_().m_36054_(bucket)) player.m_36176_(bucket, false);
        entity.m_146870_();
        return Optional.of(InteractionResult.m_19078_(entity.m_9236_().f_46443_));
    }
}
