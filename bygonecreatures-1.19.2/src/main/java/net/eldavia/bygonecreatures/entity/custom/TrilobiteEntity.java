/*
 * A water mob that crawls along the bottom, climbs walls and can be scooped into a bucket,
 * animated through GeckoLib. Three synced data entries (climbing, variant, from-bucket) get their
 * defaults in m_8097_. They are written to and read from save tags and copied into and out of a
 * bucket item's tag. A server-side tick sets the climbing flag, and m_7023_ then changes vertical
 * velocity while that flag holds. A custom move control turns and sets speed, the jump control's
 * tick is empty, and one stroll goal chooses where to go.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class TrilobiteEntity extends WaterAnimal implements Bucketable, IAnimatable {
    /**
     * Each key is read and written only through f_19804_, and each needs its default from m_8097_
     * before any getter or setter runs.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.m_135353_(TrilobiteEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(TrilobiteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.m_135353_(TrilobiteEntity.class, EntityDataSerializers.f_135035_);
    /**
     * GeckoLib keeps this entity's animation state here and reads it back through getFactory.
     */
    private AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public TrilobiteEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // These swap in the two nested control classes below in place of the defaults the
        // superclass set up.
        this.f_21342_ =  new TrilobiteMoveControl(this);
        this.f_21343_ = new TrilobiteJumpControl(this);
    }
    public static AttributeSupplier.Builder createAttributes() {
        // The 0.08 value is the base speed that TrilobiteMoveControl reads back and scales every
        // tick.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22279_, 0.08D);
    }
    public static boolean checkTrilobiteSpawnRules(EntityType<TrilobiteEntity> entityType, LevelAccessor levelAccessor, MobSpawnType spawnType, BlockPos blockPos, Random random) {
        // Only the height is checked. If m_5736_() gives 63, a spawn at y=32 passes and one at
        // y=31 fails.
        return blockPos.m_123342_() > levelAccessor.m_5736_() - 32;
    }

    /**
     * A mob that came from a bucket always gives true here, whatever the superclass decides.
     */
    public boolean m_8023_() {
        return super.m_8023_() || this.m_27487_();
    }
    /**
     * The distance is ignored. The answer is false for every bucket-born mob and whenever m_8077_
     * holds.
     */
    public boolean m_6785_(double dist) {
        return !this.m_27487_() && !this.m_8077_();
    }
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CLIMBING, false);
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(FROM_BUCKET, false);
    }
    protected void m_8099_() {
        // The stroll goal below is the only goal, at priority 0.
        this.f_21345_.m_25352_(0, new TrilobiteEntity.RandomStrollGoal(this, 1.0D));
    }
    /**
     * Climbing, Variant and FromBucket are read back in m_7378_. A missing key reads as false or 0
     * there.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Climbing", this.isClimbing());
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128379_("FromBucket", this.m_27487_());
    }
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setClimbing(tag.m_128471_("Climbing"));
        // setVariant clamps, so a saved Variant of 7 loads as 2.
        this.setVariant(tag.m_128451_("Variant"));
        this.m_27497_(tag.m_128471_("FromBucket"));
    }
    public boolean m_27487_() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }
    public void m_27497_(boolean fromBucket) {
        this.f_19804_.m_135381_(FROM_BUCKET, fromBucket);
    }
    /**
     * The tag object is fetched from the stack before the shared Bucketable helper writes, and
     * BucketVariant is then added to that same tag.
     */
    public void m_6872_(ItemStack bucketStack) {
        CompoundTag compound = bucketStack.m_41784_();
        Bucketable.m_148822_(this, bucketStack);
        compound.m_128405_("BucketVariant", this.getVariant());
    }

    public void m_142278_(CompoundTag bucketCompound) {
        Bucketable.m_148825_(this, bucketCompound);
        // If the bucket tag has no BucketVariant, the variant already set on the entity is kept.
        if (bucketCompound.m_128441_("BucketVariant")) {
            this.setVariant(bucketCompound.m_128451_("BucketVariant"));
        }
    }
    public ItemStack m_28282_() {
        return null;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag bucketCompound) {
        // The variant is randomised unless the mob comes from a bucket whose tag holds
        // BucketVariant, so a bucketed mob keeps the variant that m_142278_ restored.
        if (!mobSpawnType.equals(MobSpawnType.BUCKET) || bucketCompound == null || !bucketCompound.m_128441_("BucketVariant")) {
            // The draw goes through setVariant, so whatever it returns is stored clamped to 0..2.
            this.setVariant(this.f_19796_.m_216339_(0, 3));
        }
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, bucketCompound);
    }
    public SoundEvent m_142623_() {
        return SoundEvents.f_144077_;
    }
    public void m_8119_() {
        super.m_8119_();
        // Climbing is recomputed only when the level's m_5776_ is false. Synced data carries the
        // result to the other side.
        if (!this.f_19853_.m_5776_()) {
            this.setClimbing(this.f_19862_ && this.m_21573_().m_26572_());
        }
    }

    public float m_21692_(BlockPos pos) {
        // Positions whose fluid state passes m_76178_ weigh 1.0 and all others weigh 5.0, so
        // pathing scores the two kinds differently.
        return this.f_19853_.m_8055_(pos).m_60819_().m_76178_() ? 1.0F : 5.0F;
    }

    public boolean m_6147_() {
        return this.isClimbing();
    }

    public void m_7023_(Vec3 travelVector) {
        super.m_7023_(travelVector);
        // After normal travel, while both f_19862_ and the climbing flag hold, the y velocity is
        // shifted by 0.12 through m_82492_ on each call.
        if (this.f_19862_ && this.m_6147_()) {
            this.m_20256_(this.m_20184_().m_82492_(0.0D, 0.12, 0.0D));
        }
    }

    protected InteractionResult m_6071_(Player player, InteractionHand interactionHand) {
        // The bucket pickup is tried first. Only an empty result falls through to the superclass's
        // interaction.
        return Bucketable.m_148828_(player, interactionHand, this).orElse(super.m_6071_(player, interactionHand));
    }
    /**
     * Either branch plays the looping "walk" clip, and returning CONTINUE keeps the controller
     * running.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.f_20924_ > 0.03F) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        // The controller named "controller" has 0 transition ticks and asks predicate for its clip
        // on each update.
        animationData.addAnimationController(new AnimationController<TrilobiteEntity>(this, "controller",
                0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    public boolean isClimbing() {
        return this.f_19804_.m_135370_(CLIMBING);
    }
    public void setClimbing(boolean climbing) {
        this.f_19804_.m_135381_(CLIMBING, climbing);
    }
    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }
    public void setVariant(int variant) {
        // Values are clamped into 0..2 before storing, e.g. 5 becomes 2 and -1 becomes 0.
        this.f_19804_.m_135381_(VARIANT, Mth.m_14045_(variant, 0, 2));
    }
    /**
     * This control steers toward the wanted position and sets the mob's speed. When not told to
     * move, it sets the speed to zero.
     */
    static class TrilobiteMoveControl extends MoveControl {
        public TrilobiteMoveControl(TrilobiteEntity trilobite) {
            super(trilobite);
        }

        public void m_8126_() {
            // It moves only for a MOVE_TO operation while the navigation's m_26571_ is false. Any
            // other case stops the mob.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                double dx = this.f_24975_ - this.f_24974_.m_20185_();
                double dz = this.f_24977_ - this.f_24974_.m_20189_();
                // atan2 in radians times 180/π gives degrees, minus 90. A target straight along +z
                // gives atan2(1,0) = 90°, so yaw 0. A target along +x gives -90.
                float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.2957763671875D) - 90.0F;
                // The current yaw, the target and a step of 90.0 go to m_24991_, and f_20883_ then
                // copies the result so both angles agree.
                this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, 90.0F));
                this.f_24974_.f_20883_ =  this.f_24974_.m_146908_();
                float speed = (float)this.f_24974_.m_21133_(Attributes.f_22279_);
                // faster while in water
                speed = (float)((double)speed * (this.f_24974_.m_20069_() ? 2.0D + (double)this.f_24978_ : (double)this.f_24978_));
                this.f_24974_.m_7910_(speed);
            } else {
                this.f_24974_.m_7910_(0.0F);
            }

        }
    }

    static class TrilobiteJumpControl extends JumpControl {
        public TrilobiteJumpControl(TrilobiteEntity trilobite) {
            super(trilobite);
        }
        /**
         * The empty override means no jump logic runs for this mob.
         */
        public void m_24901_() {
        }
    }

    /**
     * Only the target choice is overridden. The rest of the stroll behaviour comes from the parent
     * goal.
     */
    static class RandomStrollGoal extends net.minecraft.world.entity.ai.goal.RandomStrollGoal {
        public RandomStrollGoal(TrilobiteEntity trilobite, double speedModifier) {
            super(trilobite, speedModifier);
        }

        @Nullable
        protected Vec3 m_7037_() {
            return RandomPos.m_148542_(this.f_25725_, () -> {
                // A direction is drawn with ranges 10 and 7, and a block position 10 out along it.
                // The lambda's result goes to m_148542_.
                BlockPos direction = RandomPos.m_217851_(this.f_25725_.m_217043_(), 10, 7);
                BlockPos target = RandomPos.m_217863_(this.f_25725_, 10, this.f_25725_.m_217043_(), direction);
                // lift the target up out of solid blocks
                return RandomPos.m_148545_(target, this.f_25725_.f_19853_.m_151558_(), (pos) -> {
                    // The level's m_151558_() is the upper bound of the lift, and
                    // GoalUtils.m_148461_ tests each candidate position.
                    return GoalUtils.m_148461_(this.f_25725_, pos);
                });
            });
        }
    }
}
