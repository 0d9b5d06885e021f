/*
 * Defines a bucketable water creature with GeckoLib animation that hunts schooling fish, follows
 * swimming players and steers itself through water. Goals registered in m_8099_ choose a
 * destination, then MoveHelperController turns and speeds the body and m_7023_ applies and damps
 * the motion. A bite in m_7327_ sets the synced ATTACK_TICK to 20, the server counts it down in
 * m_8119_, and predicate reads it to pick the bite animation. huntDelay is shared by the fish
 * target filter, the kill hook m_5993_ and the countdown in m_8107_. passiveFor is shared by the
 * countdown in m_8119_ and the attack check in m_6779_.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nonnull;

import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KemKemEntity extends WaterAnimal implements GeoEntity, Bucketable {

/**
 * Synced flag marking a mob that came out of a bucket; it is registered with a false default in
 * m_8097_, saved as "FromBucket" and read by the despawn rules.
 */
private static final EntityDataAccessor<Boolean> FROM_BUCKET =
        SynchedEntityData.m_135353_(KemKemEntity.class, EntityDataSerializers.f_135035_);

    private boolean isFromBucket() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    /**
     * Reads the same synced flag as isFromBucket; the bucket, despawn and save code all go through
     * this method.
     */
    public boolean m_27487_() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    @Override
    public void m_27497_(boolean fromBucket) {
        this.f_19804_.m_135381_(FROM_BUCKET, fromBucket);
    }



    /**
     * Fills a bucket item when the mob is scooped: a custom name (the m_8077_ check) is copied as
     * the bucket's name, and the mob's full save data from m_7380_ is nested under "ItchyData" so
     * m_142278_ can restore it later.
     */
    @Override
    public void m_6872_(@Nonnull ItemStack bucket) {

        // link the mob's nametag to the bucket
        if (this.m_8077_()) {
            bucket.m_41714_(this.m_7770_());
        }

        // Store bucketable data
        CompoundTag saveData = new CompoundTag();
        // Writes through m_7380_, so the saved block already holds HuntDelay, PassiveFor and
        // FromBucket along with the superclass data.
        this.m_7380_(saveData);

        bucket.m_41784_().m_128365_("ItchyData", saveData);

    }

    /**
     * Restores a mob from a bucket tag; a tag without "ItchyData" is ignored and the mob keeps its
     * fresh defaults.
     */
    @Override
    public void m_142278_(@Nonnull CompoundTag compound) {

        // Recover bucketable data if possible
        if (compound.m_128441_("ItchyData"))
            this.m_7378_(compound.m_128469_("ItchyData"));
    }


    @Override
    public ItemStack m_28282_() {
        return new ItemStack(ModItems.KEMBUCKET.get());
    }

    /**
     * Refuses removal whenever m_8023_ is true; since m_8023_ already includes the bucket flag, a
     * bucketed or named mob is never removed at any distance.
     */
    @Override
    public boolean m_6785_(double dist) {
        return !this.m_27487_() && !this.m_8023_();
    }


    /**
     * True when the superclass says so, when the mob came from a bucket, or when it passes the
     * same m_8077_ name check used when filling a bucket.
     */
    @Override
    public boolean m_8023_() {
        return super.m_8023_() || this.m_27487_() || this.m_8077_();
    }


    @Override
    public SoundEvent m_142623_() {
        return SoundEvents.f_11782_;
    }

    /**
     * Tries a bucket pickup first and falls back to the superclass result; orElse takes an already
     * computed argument, so super.m_6071_ runs on every interaction, even when the bucket result
     * is returned.
     */
    @Nonnull
    @Override
    public InteractionResult m_6071_(@Nonnull Player player, @Nonnull InteractionHand hand) {
        return Bucketable.m_148828_(player, hand, this).orElse(super.m_6071_(player, hand));
    }



    /**
     * Player search conditions shared by SwimWithPlayerGoal, built with 24 as their numeric limit.
     */
    private static final TargetingConditions PLAYER_PREDICATE = TargetingConditions.m_148353_().m_26883_(24D).m_148355_();
    /**
     * Synced bite countdown: startAttackAnim sets it to 20, the server lowers it by one per tick,
     * and predicate shows the bite animation while it is above zero; it is not saved.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(KemKemEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ticks left before schooling fish become valid targets again; it is set to 6000 by m_5993_,
     * lowered in m_8107_, saved as "HuntDelay" and not synced.
     */
    private int huntDelay;
    /**
     * Random value in 500..999, from nextInt-style m_188503_(500) giving 0..499 plus 500.
     */
    public int killTime = f_19796_.m_188503_(500) + 500;
    /**
     * Synced integer read by getPassiveTicks; it is separate from the passiveFor field that
     * m_6779_ and the save data use.
     */
    private static final EntityDataAccessor<Integer> PASSIVE = SynchedEntityData.m_135353_(KemKemEntity.class, EntityDataSerializers.f_135028_);
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    protected int attackCooldown = 0;
    private boolean wasOnGround;
    /**
     * While above zero, m_6779_ refuses targets other than the entity from m_21188_; it is lowered
     * once per tick in m_8119_ and saved as "PassiveFor".
     */
    private int passiveFor = 0;
    /**
     * Matches an entity only when its type is exactly EntityType.f_20480_.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        return entity.m_6095_() == EntityType.f_20480_;
    };


    public KemKemEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // Gives water blocks a zero path penalty so navigation has no reason to avoid them, and
        // swaps in a smooth swimming look control plus the custom move control below.
        m_21441_(BlockPathTypes.WATER, 0.0F);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.f_21342_ = new MoveHelperController(this);


    }

    /**
     * Base attribute values; the f_22281_ value of 4.0 is the damage that m_7327_ starts from.
     */
    public static AttributeSupplier.Builder setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 25.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22284_, 4)
                .m_22268_(Attributes.f_22278_, 0.6)
                .m_22268_(Attributes.f_22277_, 12);
    }

    /**
     * Lower numbers take precedence when goals compete for the same flags, so TryFindWaterGoal at
     * 0 wins over every other movement goal, and melee attack and player following share priority
     * 2.
     */
    protected void m_8099_() {

        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.25, Ingredient.m_43929_(Items.f_42526_, ModItems.COOKEDARMOREDFISH.get()), false));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(2, new KemKemEntity.SwimWithPlayerGoal(this, 4.0D));
        // Picks among fish, but the filter accepts only schooling fish and only after huntDelay
        // has run out; the 20 controls how often the search is attempted.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, AbstractFish.class, 20, false, false, (fish) -> {
            return fish instanceof AbstractSchoolingFish && this.getHuntDelay() <= 0;
        }));



        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));



    }


    /**
     * Swims near a player within the shared search conditions, stops close to them, and now and
     * then gives them a potion effect; it holds the MOVE and LOOK flags, so it competes with other
     * movement goals.
     */
    static class SwimWithPlayerGoal extends Goal {
        private final KemKemEntity kemKem;
        private final double speed;
        private Player targetPlayer;

        SwimWithPlayerGoal(KemKemEntity kemKemIn, double speedIn) {
            this.kemKem = kemKemIn;
            this.speed = speedIn;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }


        /**
         * Starts only when a player is found, that player passes the m_6069_ check, and that
         * player is not this mob's current attack target.
         */
        public boolean m_8036_() {
            this.targetPlayer = this.kemKem.m_9236_().m_45946_(KemKemEntity.PLAYER_PREDICATE, this.kemKem);
            if(this.targetPlayer == null){
                return false;
            }else{
                return this.targetPlayer.m_6069_() && this.kemKem.m_5448_() != this.targetPlayer;
            }
        }

        /**
         * Keeps going while the same player still passes m_6069_, is not being attacked, and the
         * m_20280_ distance value stays under 256.
         */
        public boolean m_8045_() {
            return this.targetPlayer != null && this.kemKem.m_5448_() != this.targetPlayer && this.targetPlayer.m_6069_() && this.kemKem.m_20280_(this.targetPlayer) < 256.0D;
        }

        public void m_8056_() {
        }

        /**
         * Clears the player and stops navigation so the mob does not keep steering toward a player
         * it has stopped following.
         */
        public void m_8041_() {
            this.targetPlayer = null;
            this.kemKem.m_21573_().m_26573_();
        }

        /**
         * Turns the head toward the player, then either halts when the m_20280_ value drops under
         * 10 or keeps pathing to the player at the goal's speed, re-pathing on each tick.
         */
        public void m_8037_() {
            this.kemKem.m_21563_().m_24960_(this.targetPlayer, (float)(this.kemKem.m_8085_() + 20), (float)this.kemKem.m_8132_());
            if (this.kemKem.m_20280_(this.targetPlayer) < 10.0D) {
                this.kemKem.m_21573_().m_26573_();
            } else {
                this.kemKem.m_21573_().m_5624_(this.targetPlayer, this.speed);
            }

            // Rolls a 1 in 6 chance each tick while the player passes m_6069_; on success the
            // player receives effect f_19611_ for 300 ticks.
            if (this.targetPlayer.m_6069_() && this.targetPlayer.m_9236_().f_46441_.m_188503_(6) == 0) {
                this.targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300));
            }

        }
    }


    /**
     * While passiveFor is above zero, only the entity whose m_20148_ id matches m_21188_ stays
     * attackable; any other entity is refused even when the superclass allows it, and a null
     * m_21188_ refuses every entity.
     */
    @Override
    public boolean m_6779_(LivingEntity entity) {
        boolean prev = super.m_6779_(entity);
        if (prev && passiveFor > 0 && entity instanceof LivingEntity && (this.m_21188_() == null || !this.m_21188_().m_20148_().equals(entity.m_20148_()))) {
            return false;
        } else {
            return prev;
        }
    }

    /**
     * In water under this mob's own control, applies the travel input, moves, then damps motion;
     * otherwise the superclass movement handles it.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Keeps 90 percent of velocity each tick, so a speed of 1.0 fades to about 0.59 after
            // five ticks without new input.
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // With no target the mob drifts down by 0.005 per tick, which roughly cancels the
            // 0.005 lift that MoveHelperController adds in water, so an idle mob hovers while a
            // hunting one rises slightly.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }

    }


    public int getPassiveTicks() {
        return this.f_19804_.m_135370_(PASSIVE);
    }

    private void setPassiveTicks(int passiveTicks) {
        this.f_19804_.m_135381_(PASSIVE, passiveTicks);
    }


    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }


    @javax.annotation.Nullable
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11758_;
    }


    @javax.annotation.Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11759_;
    }

    @javax.annotation.Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11761_;
    }

    protected SoundEvent getFlopSound() {
        return SoundEvents.f_11760_;
    }


    /**
     * Every synced value must be registered here with a default before the getters and setters
     * above can read or write it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(ATTACK_TICK, Integer.valueOf(0));
        this.m_20088_().m_135372_(PASSIVE, 0);
        this.m_20088_().m_135372_(FROM_BUCKET, false);


    }

    /**
     * Writes the hunt cooldown, the passive countdown and the bucket flag; ATTACK_TICK is left
     * out, so a reload never resumes a bite animation.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("HuntDelay", this.getHuntDelay());
        compound.m_128405_("PassiveFor", passiveFor);
        compound.m_128379_("FromBucket", this.m_27487_());

    }

    /**
     * Missing keys read back as 0 or false, so older data loads with no hunt cooldown and no
     * passive time.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.huntDelay = compound.m_128451_("HuntDelay");
        this.passiveFor = compound.m_128451_("PassiveFor");
        this.m_27497_(compound.m_128471_("FromBucket"));
    }


    /**
     * Killing a schooling fish starts a 6000 tick cooldown during which the target filter in
     * m_8099_ rejects schooling fish.
     */
    @Override
    public void m_5993_(Entity killedEntity, int score, DamageSource damageSource) {
        super.m_5993_(killedEntity, score, damageSource);
        if (killedEntity instanceof AbstractSchoolingFish) {
            this.huntDelay = 6000;
        }
    }

    public int getAttackTick() {
        return this.m_20088_().m_135370_(ATTACK_TICK).intValue();
    }
    public int getHuntDelay() {
        return this.huntDelay;
    }
    /**
     * Sets the bite countdown to 20, so predicate plays the bite animation for about 20 ticks.
     */
    public void startAttackAnim() {
        this.m_20088_().m_135381_(ATTACK_TICK, 20);
    }

    @Override
    public void m_8119_() {
        // Only the server lowers ATTACK_TICK; clients receive the synced value, so both sides
        // agree on when the bite animation ends.
        if(!this.m_9236_().m_5776_()){
            if (this.getAttackTick() > 0) {
                this.m_20088_().m_135381_(ATTACK_TICK, this.getAttackTick() - 1);
            }
        }
        super.m_8119_();
        if(this.passiveFor > 0){
            this.passiveFor--;
        }
        // On the f_46443_ side, while in water and moving with a motion value above 0.03, spawns
        // particles behind the mob.
        if (this.m_9236_().f_46443_ && this.m_20069_() && this.m_20184_().m_82556_() > 0.03D) {
            Vec3 lookVec = this.m_20252_(0.0F);
            float offsetX = Mth.m_14089_(this.m_146908_() * 0.009817477F) * 0.3F;
            float offsetZ = Mth.m_14031_(this.m_146908_() * 0.009817477F) * 0.3F;
            // Scale falls in (0.5, 1.2], so particles land between half and 1.2 times the look
            // vector behind the body.
            float offsetScale = 1.2F - this.f_19796_.m_188501_() * 0.7F;

            // Each pass places one particle on either side by adding and then subtracting the
            // sideways offset, whose size is at most 0.3; two passes give four particles per tick.
            for(int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123776_, this.m_20185_() - lookVec.f_82479_ * (double)offsetScale + (double)offsetX, this.m_20186_() - lookVec.f_82480_, this.m_20189_() - lookVec.f_82481_ * (double)offsetScale + (double)offsetZ, 0.0D, 0.0D, 0.0D);
                this.m_9236_().m_7106_(ParticleTypes.f_123776_, this.m_20185_() - lookVec.f_82479_ * (double)offsetScale - (double)offsetX, this.m_20186_() - lookVec.f_82480_, this.m_20189_() - lookVec.f_82481_ * (double)offsetScale - (double)offsetZ, 0.0D, 0.0D, 0.0D);
            }
        }
    }


    /**
     * Counts the hunt cooldown down once per call and never below zero, so 6000 becomes 0 after
     * 6000 calls.
     */
    @Override
    public void m_8107_() {
        if (this.huntDelay > 0) {
            --this.huntDelay;
        }
        super.m_8107_();
    }



    /**
     * Checks run in order: swimming while moving in water with no bite, then bite, then beached
     * when out of water, else idle; a mob that is moving in water while biting therefore shows the
     * bite.
     */
    public PlayState predicate(AnimationState<KemKemEntity> event) {
        if (event.isMoving() && this.m_20069_() && this.getAttackTick() <= 0) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kemkem.swim"));
            return PlayState.CONTINUE;
        }
        if (this.getAttackTick() > 0) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kemkem.bite"));
            return PlayState.CONTINUE;
        }
        if(!this.m_20069_()){
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kemkem.beached"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kemkem.idle"));
        return PlayState.CONTINUE;
    }

    /**
     * One controller runs predicate with 4 as its transition length, so changes between the four
     * loops are eased rather than instant.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    /**
     * Works out damage and knockback from attributes, adjusts them by target type, and only when
     * the hurt call succeeds applies knockback and the follow-up calls.
     */
    @Override
    public boolean m_7327_(Entity target) {
        this.startAttackAnim();
        float damage = (float)this.m_21133_(Attributes.f_22281_);
        float knockback = (float)this.m_21133_(Attributes.f_22282_);
        boolean shouldHurt;
        if (target instanceof LivingEntity) {
            this.startAttackAnim();
            LivingEntity livingEntity = (LivingEntity)target;
            // Against a living target whose MobType equals f_21642_ the damage is added to itself,
            // so the base 4.0 becomes 8.0.
            damage += livingEntity.m_6336_().equals(MobType.f_21642_) ? damage : 0.0F;
            knockback += (float) EnchantmentHelper.m_44894_(this);
        }
        // A Drowned is also a LivingEntity, so it receives the enchantment knockback bonus twice,
        // and the biting mob gains effect f_19605_ for 500 ticks at amplifier 0.
        if (target instanceof Drowned) {
            this.startAttackAnim();
            knockback += (float)EnchantmentHelper.m_44894_(this);
            this.m_147207_(new MobEffectInstance(MobEffects.f_19605_, 500, 0), this);
        }
        // The assignment stores whether the hurt call succeeded; knockback, m_19970_ and m_21335_
        // run only on success, and the same value is returned.
        if (shouldHurt = target.m_6469_(this.m_269291_().m_269333_(this), damage)) {
            if (knockback > 0.0 && target instanceof LivingEntity) {
                ((LivingEntity) target).m_147240_(knockback * 0.5f, Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180)), -Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180)));
                // After pushing the target away along this mob's facing with half the knockback,
                // the mob's own horizontal motion is cut to 60 percent while vertical motion is
                // kept.
                this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            this.m_19970_(this, target);
            this.m_21335_(target);
        }
        return shouldHurt;
    }




    /**
     * Replaces the default move control so the mob turns toward its destination a little each
     * tick, tilts its pitch toward it while in water, and splits speed into forward and vertical
     * parts.
     */
    static class MoveHelperController extends MoveControl {
        private final KemKemEntity kemKem;

        public MoveHelperController(KemKemEntity kemKemIn) {
            super(kemKemIn);
            this.kemKem = kemKemIn;
        }

        public void m_8126_() {
            // Adds 0.005 upward each tick in water; m_7023_ subtracts the same amount when there
            // is no target.
            if (this.kemKem.m_20069_()) {
                this.kemKem.m_20256_(this.kemKem.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
            }

            // Steers only while a MOVE_TO operation is active and the navigation's m_26571_ check
            // is false; otherwise every speed value is zeroed.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.kemKem.m_21573_().m_26571_()) {
                double xDist = this.f_24975_ - this.kemKem.m_20185_();
                double yDist = this.f_24976_ - this.kemKem.m_20186_();
                double zDist = this.f_24977_ - this.kemKem.m_20189_();
                double distSq = xDist * xDist + yDist * yDist + zDist * zDist;
                // When the destination is almost exactly reached, forward input is set to zero
                // instead of turning toward a point with no direction.
                if (distSq < 2.500000277905201E-7D) {
                    this.f_24974_.m_21564_(0.0F);
                } else {
                    // Yaw toward the target turns by at most 10 per tick, and body and head yaw
                    // are set to match so the model faces where it swims.
                    float rotYaw = (float) (Mth.m_14136_(zDist, xDist) * 57.2957763671875D) - 90.0F;
                    this.kemKem.m_146922_(this.m_24991_(this.kemKem.m_146908_(), rotYaw, 10.0F));
                    this.kemKem.f_20883_ = this.kemKem.m_146908_();
                    this.kemKem.f_20885_ = this.kemKem.m_146908_();
                    // Speed is the move request's speed times the f_22279_ attribute; with a speed
                    // of 1.2 and an attribute value v this gives 1.2v, scaled by 0.03 in water and
                    // by 0.1 out of it.
                    float movementSpeed = (float) ((double) this.f_24978_ * this.kemKem.m_21133_(Attributes.f_22279_));
                    if (this.kemKem.m_20069_()) {
                        this.kemKem.m_7910_(movementSpeed * 0.03F);
                        float rotPitch = -((float) (Mth.m_14136_(yDist, (double) Mth.m_14116_((float) (xDist * xDist + zDist * zDist))) * 57.2957763671875D));
                        // Pitch is wrapped and held within plus or minus 85, then turned by at
                        // most 5 per tick, so the mob never points straight up or down.
                        rotPitch = Mth.m_14036_(Mth.m_14177_(rotPitch), -85.0F, 85.0F);
                        this.kemKem.m_146926_(this.m_24991_(this.kemKem.m_146909_(), rotPitch, 5.0F));
                        float rotPX = Mth.m_14089_(this.kemKem.m_146909_() * 0.017453292F);
                        float rotPY = Mth.m_14031_(this.kemKem.m_146909_() * 0.017453292F);
                        // The cosine of pitch drives forward input and the negative sine drives
                        // vertical input, so pitching toward a higher target moves the mob upward.
                        this.kemKem.f_20902_ = rotPX * movementSpeed;
                        this.kemKem.f_20901_ = -rotPY * movementSpeed;
                    } else {
                        this.kemKem.m_7910_(movementSpeed * 0.1F);
                    }
                }
            } else {
                this.kemKem.m_7910_(0.0F);
                this.kemKem.m_21570_(0.0F);
                this.kemKem.m_21567_(0.0F);
                this.kemKem.m_21564_(0.0F);
            }
        }
    }

    /**
     * Reports MobType f_21644_; m_7327_ compares a target's value from this method against
     * f_21642_ to decide whether to double the damage.
     */
    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    /**
     * Defers the placement check entirely to the level reader's m_45784_ for this entity.
     */
    @Override
    public boolean m_6914_(LevelReader worldIn) {
        return worldIn.m_45784_(this);
    }
}
