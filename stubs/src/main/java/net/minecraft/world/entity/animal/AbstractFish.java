// Stand-in for Minecraft 1.20.1's AbstractFish, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends WaterAnimal implements Bucketable {
    private static final EntityDataAccessor<Boolean> f_27458_ = SynchedEntityData.m_135353_(AbstractFish.class, EntityDataSerializers.f_135035_);

    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_27495_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 3.0);
    }

    @Override
    public boolean m_8023_() {
        return super.m_8023_() || this.m_27487_();
    }

    @Override
    public boolean m_6785_(double distance) {
        return !this.m_27487_() && !this.m_8077_();
    }

    @Override
    public int m_5792_() {
        return 8;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_27458_, false);
    }

    @Override
    public boolean m_27487_() {
        return this.f_19804_.m_135370_(f_27458_);
    }

    @Override
    public void m_27497_(boolean fromBucket) {
        this.f_19804_.m_135381_(f_27458_, fromBucket);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("FromBucket", this.m_27487_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_27497_(tag.m_128471_("FromBucket"));
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25));
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class, 8.0F, 1.6, 1.4, e -> !e.m_5833_()));
        // Minecraft's fish swim goal also needs the fish to be free to swim at random, which a
        // schooling fish following a leader is not; this plain goal has no such check.
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0, 40)); // vanilla FishSwimGoal
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    // stranded on ground: hops and flops
    @Override
    public void m_8107_() {
        // Minecraft also requires a vertical collision here, then clears the on-ground flag and
        // marks an impulse with the hop; this stub does neither.
        if (!this.m_20069_() && this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.05F, 0.4F, (this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.05F));
            this.m_5496_(this.m_5699_(), this.m_6121_(), this.m_6100_());
        }
        super.m_8107_();
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return Bucketable.m_148828_(player, hand, this).orElse(super.m_6071_(player, hand));
    }

    @Override
    public void m_6872_(ItemStack bucket) {
        Bucketable.m_148822_(this, bucket);
    }

    @Override
    public void m_142278_(CompoundTag tag) {
        Bucketable.m_148825_(this, tag);
    }

    @Override
    public SoundEvent m_142623_() {
        return SoundEvents.f_11782_;
    }

    protected abstract SoundEvent m_5699_();

    @Override
    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }
}
