/*
 * Tamable creature that GeckoLib animates, tamed by feeding it Items.f_42579_ and ridden by its
 * owner. Two synced values join server logic to the client animations: ATTACK_TICK is set to 20 on
 * each attack and counted down on the server, and SITTING is toggled by the owner and saved under
 * "isSitting". The predicate method chooses a looping animation from movement, ATTACK_TICK and
 * SITTING. A second controller plays a single bite when the swing flag is set. The click handler
 * calls the parent first, then tries healing, taming, sitting and riding in that order.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ai.TameableAIRide;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.scores.Team;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class TerrorBirdEntity extends TamableAnimal implements IAnimatable {
    /**
     * Count of f_42579_ items eaten while untamed; the thirteenth one tames.
     */
    private int meatFeedings;

    /**
     * Synced countdown in ticks. A value above zero selects the "roar" animation, and 0 means no
     * attack animation.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Accepts only entities whose type is one of the three listed.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        EntityType<?> entitytype = entity.m_6095_();
        return entitytype == EntityType.f_20555_ || entitytype == EntityType.f_20517_ || entitytype == EntityType.f_20510_;
    };

    private AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Synced sit flag; setSitting also mirrors it through m_21839_.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);

    public TerrorBirdEntity(EntityType<? extends TamableAnimal> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Base values 40, 4, 2 and 0.2. When m_7105_ runs it overwrites the first, second and fourth.
     */
    public static AttributeSupplier.Builder setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22283_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.2F);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new TameableAIRide(this, 3.0D));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
    }

    @Override
    public boolean m_6109_() {
        return false;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        if (this.m_21824_()) {
            LivingEntity owner = this.m_21826_();
            if (owner != null) {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200));
            }
        }
        this.startAttackAnim();

        return super.m_7327_(entity);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
        // The offspring is a new TERRORBIRD entity in this level; the other parent is not used.
        return ModEntityTypes.TERRORBIRD.get().m_20615_(this.f_19853_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server decrements, and clients read the synced value. A start of 20 reaches 0
        // after 20 ticks.
        if (!this.f_19853_.m_5776_() && this.getAttackTick() > 0) {
            this.m_20088_().m_135381_(ATTACK_TICK, this.getAttackTick() - 1);
        }
    }

    public int getAttackTick() {
        return this.m_20088_().m_135370_(ATTACK_TICK);
    }

    public void startAttackAnim() {
        // Called from m_7327_ on each attack and resets any countdown already running.
        this.m_20088_().m_135381_(ATTACK_TICK, 20);
    }

    /**
     * Checks run in order and the first match wins. While moving with no attack countdown,
     * m_217005_ picks "running" over "walking". Otherwise a countdown plays "roar", which even
     * beats sitting. "sitting" plays only when not moving, and "idle" is the fallback.
     */
    public <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving() && this.getAttackTick() <= 0 && !this.m_217005_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walking", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        if (event.isMoving() && this.m_217005_() && this.getAttackTick() <= 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("running", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        if (this.getAttackTick() > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("roar", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        if (this.isSitting()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sitting", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // The bite starts only once the controller has stopped. If f_20911_ is set mid-animation
        // it stays set until the next stop, and clearing it keeps one swing to one bite.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // The main controller blends over 4 ticks; the attack controller switches at once.
        data.addAnimationController(new AnimationController(this, "controller", 4, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    @Nullable
    public Entity m_6688_() {
        // Returns the first Player among the passengers; other passenger types are skipped, and
        // null is returned if there is none.
        for(Entity entity : this.m_20197_()) {
            if (entity instanceof Player player) {
                return player;
            }
        }
        return null;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        // Every step plays the same sound at 0.15 volume, whatever the block.
        this.m_5496_(SoundEvents.f_11834_, 0.15F, 1.0F);
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    protected float m_6121_() {
        // Also the volume of the feeding sounds in the click handler.
        return 0.2F;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // superResult keeps the result of this only super call. It is used by the ride check below
        // and returned where the click falls through to the inherited handling.
        InteractionResult superResult = super.m_6071_(player, hand);

        // m_6898_ matches GLYPTODONMEAT, which has gone to super above and never reaches taming,
        // healing or riding.
        if (this.m_6898_(itemstack)) {
            return superResult;
        }

        // An owned bird eats f_42579_ only when hurt, healing 5, for example from 38 of 45 to 43.
        // At full health it returns PASS and the item is not used.
        if (this.m_21824_() && itemstack.m_150930_(Items.f_42579_)) {
            if (this.m_21223_() < this.m_21233_()) {
                this.m_142075_(player, hand, itemstack);
                this.m_146850_(GameEvent.f_157806_);
                this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
                this.m_5634_(5.0F);

                return InteractionResult.SUCCESS;
            }

            return InteractionResult.PASS;
        }

        // Each feeding passes the stack to m_142075_ and counts up. Feedings 1 to 12 broadcast
        // byte 6; feeding 13 calls m_21828_ for the player and broadcasts byte 7.
        if (!this.m_21824_() && item == Items.f_42579_) {
            this.m_142075_(player, hand, itemstack);
            this.m_146850_(GameEvent.f_157806_);
            this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
            this.meatFeedings++;

            if (this.meatFeedings > 12) {
                this.m_21828_(player);
                this.f_19853_.m_7605_(this, (byte)7);
            }
            else {
                this.f_19853_.m_7605_(this, (byte)6);
            }

            return InteractionResult.SUCCESS;
        }

        // Only the main hand toggles, so a single click does not flip the state twice. The toggle
        // runs only where f_46443_ is false.
        if(player.m_6144_() && this.m_21824_() && !this.f_19853_.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            this.setSitting(!this.isSitting());
            return InteractionResult.SUCCESS;
        }

        // The held item gets its own chance to act on the bird before riding is considered.
        InteractionResult itemResult = itemstack.m_41647_(player, this, hand);

        // Mounting needs every check to pass: neither the item nor the parent returned SUCCESS,
        // the bird is tamed and m_21830_ holds for this player, the item is not the m_6898_ food,
        // the player is not sneaking, m_6162_ is false and the bird is not sitting.
        if (itemResult != InteractionResult.SUCCESS && superResult != InteractionResult.SUCCESS && this.m_21824_() && this.m_21830_(player) && !this.m_6898_(itemstack) && !player.m_6144_() && !this.m_6162_() && !this.isSitting()) {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }

        return superResult;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Going through setSitting keeps the synced flag and m_21839_ in step after loading.
        this.setSitting(tag.m_128471_("isSitting"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("isSitting", this.isSitting());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced values must be defined here before any get or set; they start as not sitting
        // and no attack countdown.
        this.f_19804_.m_135372_(SITTING, false);
        this.m_20088_().m_135372_(ATTACK_TICK, 0);
    }

    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
        // Writes the synced flag read by the animations and the inherited flag passed to m_21839_.
        this.m_21839_(sitting);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    @Override
    public Team m_5647_() {
        return super.m_5647_();
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_41720_() == ModItems.GLYPTODONMEAT.get();
    }

    @Override
    public void m_7105_(boolean tamed) {
        super.m_7105_(tamed);
        if (tamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(45.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(4.0D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2F);
        }
        else {
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(2.5D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.1F);
        }
    }

    public int m_8085_() {
        return 10;
    }

    public int m_8132_() {
        return 10;
    }
}
