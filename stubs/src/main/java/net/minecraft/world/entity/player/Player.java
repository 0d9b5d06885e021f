// Stand-in for Minecraft 1.20.1's Player, written for this project's build: only the members it calls.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory f_36093_ = new Inventory(this);
    private final Abilities f_36077_ = new Abilities();

    // stand-in: no GameProfile
    public Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.f_20532_, level);
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_);
    }

    public Inventory m_150109_() { return f_36093_; }
    public Abilities m_150110_() { return f_36077_; }
    public abstract boolean m_5833_();
    public abstract boolean m_7500_();

    /**
     * Ignores includeThrowerName, gives no throw velocity, and spawns the item itself, which
     * vanilla leaves to the server player.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }
    /**
     * Only the same team blocks harm here; vanilla blocks any allied team unless its friendly fire
     * is on.
     */
    public boolean m_7099_(Player other) { return m_5647_() == null || m_5647_() != other.m_5647_(); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    @Override public double m_6049_() { return -0.35D; }
    /**
     * Vanilla gives 0.4 for swimming, fall-flying and spin-attack poses; this stub gives 1.62
     * there.
     */
    @Override protected float m_6380_(Pose pose, EntityDimensions dims) { return pose == Pose.CROUCHING ? 1.27F : 1.62F; }
    @Override public boolean m_6673_(DamageSource source) { return super.m_6673_(source) || f_36077_.f_35934_; }
    @Override public boolean m_142066_() { return !f_36077_.f_35934_ && super.m_142066_(); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return f_36093_.m_36056_();
        return slot == EquipmentSlot.OFFHAND ? f_36093_.f_35976_.get(0) : f_36093_.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) f_36093_.m_6836_(f_36093_.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) f_36093_.f_35976_.set(0, stack);
        else f_36093_.f_35975_.set(slot.m_20749_(), stack);
    }

    // The target's interact first; if it declines, the held item's use on a living target.
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        // Vanilla first opens the target's menu for a spectator when the target provides one.
        if (m_5833_()) return InteractionResult.PASS;
        ItemStack stack = m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (f_36077_.f_35937_ && stack == m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) stack.m_41764_(copy.m_41613_());
            return result;
        }
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            if (f_36077_.f_35937_) stack = copy;
            InteractionResult used = stack.m_41647_(this, living, hand);
            if (used.m_19077_()) {
                if (stack.m_41619_() && !f_36077_.f_35937_) m_21008_(hand, ItemStack.f_41583_);
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_5803_() && !m_6069_()) m_20124_(m_6144_() ? Pose.CROUCHING : Pose.STANDING);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", f_36093_.f_35977_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36093_.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
