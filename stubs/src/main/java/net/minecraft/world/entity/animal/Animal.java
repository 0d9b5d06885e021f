// Stand-in for Minecraft 1.20.1's Animal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class Animal extends AgeableMob {
    private int f_27554_;
    @Nullable
    private UUID f_27555_;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_146764_() != 0) this.f_27554_ = 0;
        if (this.f_27554_ > 0) --this.f_27554_;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft first returns false for damage the animal is invulnerable to, leaving the love
        // timer as it was; here every hit clears the timer.
        this.f_27554_ = 0;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.f_27554_);
        if (this.f_27555_ != null) tag.m_128362_("LoveCause", this.f_27555_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_27554_ = tag.m_128451_("InLove");
        this.f_27555_ = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }

    // vanilla takes a BlockAndTintGetter; the stand-in reads the plain brightness of LevelReader
    protected static boolean m_186209_(LevelReader level, BlockPos pos) {
        return level.m_45524_(pos, 0) > 8;
    }

    @Override
    public int m_8100_() {
        return 120;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            int age = this.m_146764_();
            boolean client = this.m_9236_().f_46443_;
            if (!client && age == 0 && this.m_5957_()) {
                this.m_142075_(player, hand, stack);
                this.m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                this.m_142075_(player, hand, stack);
                this.m_146740_(m_216967_(-age), true);
                return InteractionResult.m_19078_(client);
            }
            if (client) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    public boolean m_5957_() {
        return this.f_27554_ <= 0;
    }

    public void m_27595_(@Nullable Player player) {
        this.f_27554_ = 600;
        if (player != null) this.f_27555_ = player.m_20148_();
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    public boolean m_27593_() {
        return this.f_27554_ > 0;
    }

    public void m_27594_() {
        this.f_27554_ = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = this.m_142606_(level, partner);
        if (child == null) return;
        // Minecraft's breeding also credits the player who caused the love with a statistic and an
        // advancement, and drops an orb of 1 to 7 experience when mob loot is on; neither happens
        // here.
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        child.m_6863_(true);
        child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        level.m_47205_(child);
        level.m_7605_(this, (byte) 18);
    }
}
