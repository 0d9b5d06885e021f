/*
 * Defines a tameable, rideable bear mob with GeckoLib animations, a knock-out-and-feed taming path
 * and three abilities (roar, charge, pound). A riding owner triggers the abilities through
 * handleAbilityInput, and goals trigger them for an unridden bear. Server-only state lives in
 * plain fields: cooldowns, charge ticks and the UUIDs already hit. Anything the renderer needs
 * goes through synched data defined in m_8097_: attack, roar and pound countdowns, charging,
 * chasing, sleeping, sitting, knocked-out, and an ability-ready bitmask. Each m_8119_ call on the
 * server counts the synched timers down and runs tickAbilities, and predicate reads the same
 * values to pick an animation, while m_7023_ turns rider input into movement.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ai.TameableAIRide;
import net.eldavia.bygonecreatures.entity.client.network.BearRoarShakePacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.particle.RoarShriekParticleOption;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BearEntity extends TamableAnimal implements GeoEntity {

    /**
     * Public synched flag set when a lethal blow lands on a wild bear in m_6667_ and cleared on
     * the taming feeding; it is saved under "KnockedOut".
     */
    public static final EntityDataAccessor<Boolean> KNOCKED_OUT = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHASING = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts feedings given while knocked out and is saved under "MeatFeedings"; taming happens
     * when it passes 15, so on the sixteenth feeding.
     */
    private int meatFeedings;
    /**
     * Countdown set to 20 by startAttackAnim (also used by the pound) and lowered by one per
     * server m_8119_ call; while positive, predicate can pick the attack animation.
     */
    private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Countdown set to 40 by startRoarAnim; while positive the unridden bear holds still, rider
     * input is ignored, no ability can start and an active charge ends.
     */
    private static final EntityDataAccessor<Integer> ROAR_TICK = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135028_);

    // Roar shared by the aggro roar and the roar ability.
    private static final int ROAR_COOLDOWN_TICKS = 200;
    /**
     * Radius in blocks of the shake packet sent by roar; the charge crash and pound use
     * ABILITY_SHAKE_RADIUS instead.
     */
    private static final double ROAR_SHAKE_RADIUS = 20.0;
    /**
     * A roar queues ten rings; the first appears on the next server call and the rest follow every
     * 5 calls, so a burst spans 45 calls.
     */
    private static final int SHRIEK_BURST_COUNT = 10;
    private static final int SHRIEK_BURST_INTERVAL_TICKS = 5;
    /**
     * Only counts down while a live target exists and is reset to 200 after every target-driven
     * roar; the roar ability leaves it untouched.
     */
    private int roarCooldown;

    // Abilities (server-side).
    public static final int ABILITY_ROAR = 0;
    /**
     * The ability ids double as switch cases in handleAbilityInput and as bit positions in
     * ABILITY_READY.
     */
    public static final int ABILITY_CHARGE = 1;
    public static final int ABILITY_POUND = 2;
    /**
     * Synched so the client can draw charge dust in spawnChargeEffects; written only on the server
     * by the charge start paths and endCharge.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts 20 down once per tickAbilities call; the slam fires when it reaches 10, and the bear
     * stays frozen until it reaches 0.
     */
    private static final EntityDataAccessor<Integer> POUND_TICK = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Bitmask with bit n set when ability n has no cooldown left, rebuilt at the end of every
     * tickAbilities call.
     */
    private static final EntityDataAccessor<Integer> ABILITY_READY = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135028_);

    private static final int ROAR_ABILITY_COOLDOWN = 100;   // 5s
    private static final int CHARGE_COOLDOWN = 120;         // 6s
    private static final int CHARGE_MAX_TICKS = 80;         // 4s
    /**
     * A ridden charge scales speed from 1.0 up to this factor over CHARGE_RAMP_TICKS; an AI charge
     * instead ramps its path speed from 1.5 to 3.0.
     */
    private static final float CHARGE_SPEED_MULT = 2.4F;
    private static final int CHARGE_RAMP_TICKS = 20;        // 1s to reach full charge speed
    private static final float CHARGE_TURN_RATE = 4.0F;     // heavy steering
    private static final float CHARGE_DAMAGE = 11.0F;
    private static final double CHARGE_KNOCKBACK = 1.1;
    private static final int POUND_TOTAL_TICKS = 20;        // 1s wind-up
    private static final int POUND_SLAM_AT = 10;            // slam lands mid-animation
    private static final int POUND_COOLDOWN = 100;          // 5s
    /**
     * Horizontal distance from the slam centre; damage and knockback fall off linearly to 40% at
     * this edge.
     */
    private static final double POUND_RADIUS = 5.5;
    private static final float POUND_DAMAGE = 14.0F;
    private static final double POUND_KNOCKBACK = 1.3;
    private static final double ABILITY_SHAKE_RADIUS = 24.0;
    /**
     * Number of points in the slam dust ring, spaced 15 degrees apart.
     */
    private static final int SHOCKWAVE_RING_POINTS = 24;

    // Server-side cooldowns / charge / pound state
    private int roarAbilityCooldown;
    private int chargeCooldown;
    private int poundCooldown;
    private int chargeTicks;
    /**
     * endCharge clears this, so after a charge times out or crashes the rider must press the key
     * again.
     */
    private boolean chargeHeld;     // client-held charge key while riding
    /**
     * Set by BearChargeGoal start, cleared by endCharge, and read by tickCharge as the driver of
     * an unridden charge.
     */
    private boolean aiCharging;     // AI charge-attack in progress
    /**
     * Cleared at each charge start, so every entity takes charge damage at most once per charge.
     */
    private final Set<UUID> chargeHit = new HashSet<>();
    /**
     * Advanced only in the rider branch of m_7023_ and reset there to 0 whenever that branch runs
     * without a charge.
     */
    private int chargeSpeedTicks;   // ramp of the charge speed boost
    private int shriekBurstRemaining;
    private int shriekBurstTimer;

    /**
     * Matches exactly three entity types, compared by identity against m_6095_().
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        EntityType<?> entitytype = entity.m_6095_();
        return entitytype == EntityType.f_20452_ || entitytype == EntityType.f_20517_ || entitytype == EntityType.f_20510_;
    };

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Mirrored into m_21839_ by setSitting, so both must be changed together through that method.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(BearEntity.class, EntityDataSerializers.f_135035_);


    public BearEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F);
    }

    /**
     * Base values for six attributes; m_7105_ reapplies four of them whenever the tame state
     * changes.
     */
    public static AttributeSupplier.Builder setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 13.0D)
                .m_22268_(Attributes.f_22283_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22268_(Attributes.f_22282_, 1.5D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    /**
     * f_21346_ receives the target-selection goals and f_21345_ the rest; the charge goal shares
     * the top priority with the float and sit goals.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));

        this.f_21345_.m_25352_(1, new BearChargeGoal());
        this.f_21345_.m_25352_(2, new BearMeleeAttackGoal(this, 2.0D, true));
        // 1 * 4 * 50 = 200 is the upper bound for the random sleep countdown.
        this.f_21345_.m_25352_(3, new BearEntity.SleepGoal(1 * 4 * 50));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new TameableAIRide(this, 3.0D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(3, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // The bear picks players and PeccaryEntity instances as targets on its own, with no extra
        // predicate.
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Player.class, false));
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, PeccaryEntity.class, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
    }

    /**
     * Filters targets: creepers, ghasts and tamed horses are refused. Wolves are allowed unless
     * they are tamed and owned by the same owner. Player targets are refused when the owner is a
     * player whose m_7099_ check against them fails, and any other tamable counts only while
     * untamed.
     */
    @Override
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        if (target instanceof Creeper || target instanceof Ghast) {
            return false;
        } else if (target instanceof Wolf) {
            Wolf wolf = (Wolf) target;
            return !wolf.m_21824_() || wolf.m_269323_() != owner;
        } else if (target instanceof Player && owner instanceof Player && !((Player) owner).m_7099_((Player) target)) {
            return false;
        } else if (target instanceof AbstractHorse && ((AbstractHorse) target).m_30614_()) {
            return false;
        } else {
            return !(target instanceof TamableAnimal) || !((TamableAnimal) target).m_21824_();
        }
    }

    /**
     * Set by the melee and charge goals; on both sides it drives the ground particles in m_8119_
     * and the run-versus-walk choice in predicate.
     */
    public boolean isChasing() {
        return this.f_19804_.m_135370_(CHASING);
    }

    public void setChasing(boolean aggro) {
        this.f_19804_.m_135381_(CHASING, aggro);
    }


    /**
     * Melee variant that only starts or continues while the stack from m_21205_ reports m_41619_,
     * and that mirrors its running state into the CHASING flag.
     */
    public class BearMeleeAttackGoal extends MeleeAttackGoal {

        public BearMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
        }

        @Override
        public boolean m_8036_() {
            return this.f_25540_.m_21205_().m_41619_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.f_25540_.m_21205_().m_41619_() && super.m_8045_();
        }

        protected double m_6639_(LivingEntity pAttackTarget) {
            // For anything other than a schooling fish the value is 4 plus both widths; for
            // example, widths of 1.4 and 0.6 give 6.0.
            return (pAttackTarget instanceof AbstractSchoolingFish) ? super.m_6639_(pAttackTarget) : (double)(4.0F + pAttackTarget.m_20205_() + BearEntity.this.m_20205_());
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            BearEntity.this.setChasing(false);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            BearEntity.this.setChasing(true);
        }
    }

    /**
     * Every melee hit by a tamed bear with a present owner gives that owner a 200-tick effect; the
     * attack animation starts before the inherited hit runs, whatever its result.
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (this.m_21824_()) {
            LivingEntity owner = this.m_269323_();
            if (owner != null) {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200)); // duration in ticks
            }
        }
        startAttackAnim();
        return super.m_7327_(target);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
        // The offspring is always a fresh bear from ModEntityTypes.BEAR; the partner is ignored
        // and the bear's own m_9236_() level is used.
        return ModEntityTypes.BEAR.get().m_20615_(m_9236_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The countdowns are written only when m_5776_ is false, and the synched values then reach
        // the client for predicate.
        if (!this.m_9236_().m_5776_()) {
            if (this.getAttackTick() > 0) {
                this.m_20088_().m_135381_(ATTACK_TICK, this.getAttackTick() - 1);
            }
            if (this.getRoarTick() > 0) {
                this.m_20088_().m_135381_(ROAR_TICK, this.getRoarTick() - 1);
            }
            // Runs after the countdowns, so the pound countdown and the ready mask use this call's
            // cooldown values.
            tickAbilities();
            // While roaring or pounding and not ridden, hold still.
            if ((getRoarTick() > 0 || getPoundTick() > 0) && !m_217005_()) {
                this.m_21573_().m_26573_();
                // Pointing the move control at the bear's own position with speed 0 keeps it in
                // place; a ridden bear is frozen in m_7023_ instead.
                this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D);
            }
            // With a live target, --roarCooldown hits 0 every 200 calls and the bear roars again;
            // without a target the && stops before the decrement, so the count pauses.
            if (this.m_5448_() != null && this.m_5448_().m_6084_() && --this.roarCooldown <= 0) {
                roar();
                this.roarCooldown = ROAR_COOLDOWN_TICKS;
            }
            // The timer is 0 right after roar, so the pre-decrement makes it -1 and the first ring
            // spawns on the next call, then again every SHRIEK_BURST_INTERVAL_TICKS.
            if (this.shriekBurstRemaining > 0 && --this.shriekBurstTimer <= 0) {
                spawnShriekRing();
                this.shriekBurstRemaining--;
                this.shriekBurstTimer = SHRIEK_BURST_INTERVAL_TICKS;
            }
        }
        if (isChasing()) {
            spawnGroundEffects();
        }
        // Charge dust is emitted only when f_46443_ is set, reading the synched CHARGING flag.
        if (this.m_9236_().f_46443_ && isCharging()) {
            spawnChargeEffects();
        }
    }

    /**
     * Emits three block-dust particles on a 0.3-block circle around the bear, 0.8 above the block
     * at m_20099_, and only when f_46443_ is set and that block passes the m_60795_ and m_278721_
     * checks.
     */
    public void spawnGroundEffects() {
        float radius = 0.3F;
        for (int j = 0; j < 3; ++j) {

            // Random velocity for particles
            double velX = (this.f_19796_.m_188583_() * 0.07D);
            double velY = (this.f_19796_.m_188583_() * 0.07D);
            double velZ = (this.f_19796_.m_188583_() * 0.07D);

            // The angle is the body yaw in radians plus j radians, so the three points sit 1
            // radian apart; with yaw 0 and j 0, offsetX = 0.3·sin(π) = 0 and offsetZ = 0.3, the
            // same direction forwardVector gives.
            float angle = 0.017453292F * this.f_20883_ + (float) j;

            double offsetX = (double) (radius * Mth.m_14031_((float) (Math.PI + (double) angle)));
            double offsetY = (double) 0.8F;
            double offsetZ = (double) (radius * Mth.m_14089_(angle));

            BlockPos pos = this.m_20099_();
            BlockState blockState = this.m_9236_().m_8055_(pos);
            if (!blockState.m_60795_() && !blockState.m_278721_() && this.m_9236_().f_46443_) {
                this.m_9236_().m_6493_(new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, this.m_20185_() + offsetX, pos.m_123342_() + offsetY, this.m_20189_() + offsetZ, velX, velY, velZ);
            }
        }
    }

    public int getAttackTick() {
        return this.m_20088_().m_135370_(ATTACK_TICK).intValue();
    }

    /**
     * Twenty ticks of attack animation; startPound reuses it for the wind-up.
     */
    public void startAttackAnim() {
        this.m_20088_().m_135381_(ATTACK_TICK, 20);
    }

    public int getRoarTick() {
        return this.m_20088_().m_135370_(ROAR_TICK).intValue();
    }

    /**
     * Forty ticks of roar, during which canStartAbility refuses and the bear holds still.
     */
    public void startRoarAnim() {
        this.m_20088_().m_135381_(ROAR_TICK, 40);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // The old target is read before super replaces it, so the comparison below sees the
        // change; clearing the target with null never roars.
        LivingEntity previous = m_5448_();
        super.m_6710_(target);
        // Roar on a new target; re-setting the same target doesn't reset the cooldown.
        if (target != null && target != previous && !this.m_9236_().f_46443_) {
            roar();
            this.roarCooldown = ROAR_COOLDOWN_TICKS;
        }
    }

    /**
     * Plays the roar at four times m_6121_ (0.8), with pitch between 0.9 and 1.1, and gives the
     * bear a 200-tick effect. It sends a shake packet to players within 20 blocks in the same
     * dimension, and it restarts any shriek burst from ten rings.
     */
    private void roar() {
        startRoarAnim();
        this.m_5496_(SoundEvents.f_12285_, this.m_6121_() * 4.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
        if (this.m_9236_() instanceof ServerLevel) {
            LuggageNetworkHandler.CHANNEL.send(
                    PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                            this.m_20185_(), this.m_20186_(), this.m_20189_(), ROAR_SHAKE_RADIUS,
                            this.m_9236_().m_46472_())),
                    new BearRoarShakePacket());
        }
        this.shriekBurstRemaining = SHRIEK_BURST_COUNT;
        this.shriekBurstTimer = 0;
    }

    /**
     * Sends a single particle of the custom shriek type at m_20188_ height, with no spread and the
     * body yaw in radians as its payload; it runs only on a ServerLevel.
     */
    private void spawnShriekRing() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float yaw = this.m_146908_() * 0.017453292F;
            serverLevel.m_8767_(new RoarShriekParticleOption(0, yaw), this.m_20185_(), this.m_20188_(), this.m_20189_(), 1, 0, 0, 0, 0);
        }
    }

    // ---- Abilities ----

    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    public int getPoundTick() {
        return this.f_19804_.m_135370_(POUND_TICK);
    }

    /**
     * Bit test on the synched mask; for example, with mask 5 (roar and pound ready), ability 1
     * gives (5 >> 1) & 1 = 0, so the charge is not ready.
     */
    public boolean isAbilityReady(int ability) {
        int mask = this.f_19804_.m_135370_(ABILITY_READY);
        return (mask >> ability & 1) != 0;
    }

    private boolean riderIsOwner() {
        // True only when the controlling passenger from m_6688_ is a player that passes m_21830_.
        return this.m_6688_() instanceof Player rider && this.m_21830_(rider);
    }

    /**
     * Shared gate for all three abilities, for both rider and AI use. The bear must be ridden by
     * its owner or have m_217005_ false. No charge, roar or pound may be running, and the bear
     * must not be sitting, knocked out or asleep.
     */
    private boolean canStartAbility() {
        return (riderIsOwner() || !this.m_217005_())
                && !isCharging() && getRoarTick() <= 0 && getPoundTick() <= 0
                && !isSitting() && !isKnockedOut() && !m_5803_();
    }

    /**
     * Applies an ability key press or release.
     * Server-side; cooldown checks happen here.
     */
    public void handleAbilityInput(byte ability, boolean held) {
        // Unknown ids fall through to the empty default. Roar and pound react only to a press,
        // while charge also reacts to the release.
        switch (ability) {
            case ABILITY_ROAR -> {
                // The roar ability checks its own 100-tick cooldown here; charge and pound check
                // theirs inside startCharge and startPound.
                if (held && roarAbilityCooldown <= 0 && canStartAbility()) {
                    roar();
                    roarAbilityCooldown = ROAR_ABILITY_COOLDOWN;
                }
            }
            case ABILITY_CHARGE -> {
                // Recorded even if startCharge refuses, but tickCharge only reads it while
                // CHARGING is true, and endCharge clears it again.
                chargeHeld = held;
                if (held) {
                    startCharge();
                } else if (isCharging()) {
                    endCharge(false);
                }
            }
            case ABILITY_POUND -> {
                if (held) {
                    startPound();
                }
            }
            default -> {
            }
        }
    }

    /**
     * Runs in a fixed order: the cooldowns drop, the active charge advances, an unridden bear may
     * start a pound, the pound countdown moves, and finally the ready mask is published.
     */
    private void tickAbilities() {
        if (roarAbilityCooldown > 0) {
            roarAbilityCooldown--;
        }
        if (chargeCooldown > 0) {
            chargeCooldown--;
        }
        if (poundCooldown > 0) {
            poundCooldown--;
        }

        if (isCharging()) {
            tickCharge();
        }
        // The AI pound runs only while m_217005_ is false; ridden bears pound only on key input.
        if (!m_217005_()) {
            tickAiPound();
        }

        int pound = getPoundTick();
        if (pound > 0) {
            this.f_19804_.m_135381_(POUND_TICK, pound - 1);
            // startPound writes 20; the next call writes 19, and the slam fires on the call that
            // writes 10, so the tenth call after the start. The remaining ten calls keep the bear
            // still.
            if (pound - 1 == POUND_SLAM_AT) {
                poundSlam();
            }
        }

        // Bit values 1, 2 and 4 match ability ids 0, 1 and 2; for example, roar ready, charge
        // cooling and pound ready give 1 | 0 | 4 = 5.
        this.f_19804_.m_135381_(ABILITY_READY,
                (roarAbilityCooldown <= 0 ? 1 : 0)
                        | (chargeCooldown <= 0 ? 2 : 0)
                        | (poundCooldown <= 0 ? 4 : 0));
    }

    /** Whether the charge / pound may damage this entity. */
    private boolean canAbilityHit(LivingEntity target) {
        // Excludes the bear itself, dead entities, those for which m_20363_ is true, and the
        // bear's owner.
        if (target == this || !target.m_6084_() || this.m_20363_(target) || target == this.m_269323_()) {
            return false;
        }
        if (m_7307_(target)) {
            return false;
        }
        // Only a ridden bear may hit other bears.
        if (target instanceof BearEntity && !m_217005_()) {
            return false;
        }
        // Never hurt animals tamed by the same owner.
        if (target instanceof TamableAnimal pet && pet.m_21824_() && Objects.equals(pet.m_21805_(), this.m_21805_())) {
            return false;
        }
        return true;
    }

    /** Makes a hit mob target the rider, or the bear itself. */
    private void provoke(LivingEntity target) {
        // Only mobs are redirected, and tamed pets are never provoked.
        if (target instanceof Mob mob && !(target instanceof TamableAnimal pet && pet.m_21824_())) {
            LivingEntity by = this.m_6688_() instanceof Player rider ? rider : this;
            // The rider is preferred as the blamed entity; if the mob's m_6779_ check rejects the
            // rider, the bear itself is tried instead.
            if (!mob.m_6779_(by)) {
                by = this;
            }
            if (mob.m_6779_(by)) {
                mob.m_6703_(by);
                mob.m_6710_(by);
            }
        }
    }

    /**
     * Sets yaw, body yaw and head yaw to atan2(dz, dx) in degrees minus 90; a target straight
     * along +z gives atan2(1, 0) = 90°, so yaw 0, which matches forwardVector's +z at yaw 0.
     */
    private void faceTowards(LivingEntity target) {
        float yaw = (float)(Mth.m_14136_(target.m_20189_() - this.m_20189_(), target.m_20185_() - this.m_20185_()) * (180.0D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    /** Unridden bears sometimes pound a target that is in melee range. */
    private void tickAiPound() {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_() || poundCooldown > 0 || !this.m_20096_() || !canStartAbility()) {
            return;
        }
        // The bear's box grows by 2 horizontally and 0.5 vertically and must overlap the target's
        // box.
        AABB melee = this.m_20191_().m_82377_(2.0, 0.5, 2.0);
        if (!melee.m_82381_(target.m_20191_())) {
            return;
        }
        if (this.f_19796_.m_188503_(6) != 0) { // roughly every 0.3 s while in range
            return;
        }
        // Facing first matters because poundSlam centres the slam 1.6 blocks along forwardVector,
        // which reads the body yaw set here.
        faceTowards(target);
        this.m_21573_().m_26573_();
        startPound();
    }

    /**
     * AI charge for an unridden bear. It drives CHARGING and aiCharging itself, while tickCharge
     * handles the ramming and timeout and endCharge applies the cooldown when the goal stops.
     */
    class BearChargeGoal extends Goal {

        BearChargeGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = BearEntity.this.m_5448_();
            if (target == null || !target.m_6084_() || BearEntity.this.m_217005_() || BearEntity.this.m_21827_()) {
                return false;
            }
            if (BearEntity.this.chargeCooldown > 0 || !BearEntity.this.m_20096_() || !canStartAbility()) {
                return false;
            }
            double distSqr = BearEntity.this.m_20280_(target);
            // The bounds are squared distances, 7² = 49 and 20² = 400.
            if (distSqr < 49.0 || distSqr > 400.0) { // charge range: 7..20 blocks
                return false;
            }
            if (!BearEntity.this.m_142582_(target)) {
                return false;
            }
            return BearEntity.this.f_19796_.m_188503_(5) == 0; // roughly every 0.25 s while valid
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = BearEntity.this.m_5448_();
            // The goal stops once the target's UUID is in chargeHit, so an AI charge ends after it
            // hits its target once, or when a roar starts or the charge ends elsewhere.
            return BearEntity.this.aiCharging && BearEntity.this.isCharging()
                    && target != null && target.m_6084_()
                    && !BearEntity.this.m_217005_()
                    && BearEntity.this.getRoarTick() <= 0
                    && !BearEntity.this.chargeHit.contains(target.m_20148_());
        }

        @Override
        public void m_8056_() {
            // Sets CHARGING directly instead of calling startCharge; the cooldown, ground and
            // canStartAbility checks were already made in m_8036_.
            BearEntity.this.aiCharging = true;
            BearEntity.this.f_19804_.m_135381_(CHARGING, true);
            BearEntity.this.chargeTicks = 0;
            BearEntity.this.chargeHit.clear();
            BearEntity.this.setChasing(true);
            BearEntity.this.m_5496_(SoundEvents.f_12285_, 1.5F, 0.6F);
        }

        @Override
        public void m_8041_() {
            if (BearEntity.this.isCharging()) {
                // endCharge applies the 120-tick cooldown and clears aiCharging, so the next AI
                // charge waits even if this one ended early.
                BearEntity.this.endCharge(false);
            }
            BearEntity.this.aiCharging = false;
            BearEntity.this.setChasing(false);
            BearEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = BearEntity.this.m_5448_();
            if (target == null) {
                return;
            }
            BearEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Re-path every 4 ticks, ramping the speed up over the charge.
            if (BearEntity.this.chargeTicks % 4 == 0) {
                // chargeTicks is advanced in tickCharge, not here; the speed is 1.5 at tick 0, 2.1
                // at tick 8, and 3.0 from tick 20 on.
                double ramp = Math.min(1.0, BearEntity.this.chargeTicks / (double) CHARGE_RAMP_TICKS);
                BearEntity.this.m_21573_().m_5624_(target, 1.5 + 1.5 * ramp);
            }
        }
    }

    /**
     * Damage is attributed to a driving player through m_269075_(rider), otherwise to the bear
     * through m_269333_(this).
     */
    private net.minecraft.world.damagesource.DamageSource abilityDamageSource() {
        return this.m_6688_() instanceof Player rider
                ? this.m_269291_().m_269075_(rider)
                : this.m_269291_().m_269333_(this);
    }

    /**
     * Has no level-type check of its own; both callers reach it only on a ServerLevel.
     */
    private void sendShake(double x, double y, double z) {
        LuggageNetworkHandler.CHANNEL.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                        x, y, z, ABILITY_SHAKE_RADIUS, this.m_9236_().m_46472_())),
                new BearRoarShakePacket());
    }

    /**
     * Built from the body yaw f_20883_ converted to radians; yaw 0 gives (0, 0, 1) and yaw 90
     * gives (-1, 0, 0).
     */
    private Vec3 forwardVector() {
        float yaw = this.f_20883_ * 0.017453292F;
        return new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw));
    }

    /**
     * Uses the block at m_20183_().m_7495_(); if that block passes m_60795_ or m_278721_, the
     * default state of Blocks.f_50493_ is used, so the dust option always carries a real state.
     */
    private BlockState groundState() {
        BlockState state = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
        return state.m_60795_() || state.m_278721_()
                ? Blocks.f_50493_.m_49966_() : state;
    }

    /**
     * Does not set the cooldown; chargeCooldown is applied in endCharge, so the 120 ticks count
     * from the end of the charge.
     */
    private void startCharge() {
        if (chargeCooldown > 0 || !this.m_20096_() || !canStartAbility()) {
            return;
        }
        this.f_19804_.m_135381_(CHARGING, true);
        chargeTicks = 0;
        chargeHit.clear();
        this.m_5496_(SoundEvents.f_12285_, 1.5F, 0.6F);
    }

    /**
     * Every end path resets both drivers and applies the full charge cooldown. Only a crash on a
     * ServerLevel adds the impact particles 1.4 blocks ahead, the sound and the shake.
     */
    private void endCharge(boolean crashed) {
        this.f_19804_.m_135381_(CHARGING, false);
        chargeHeld = false;
        aiCharging = false;
        chargeCooldown = CHARGE_COOLDOWN;
        if (crashed && this.m_9236_() instanceof ServerLevel server) {
            Vec3 at = this.m_20182_().m_82549_(forwardVector().m_82490_(1.4));
            server.m_8767_(ParticleTypes.f_123796_, at.f_82479_, this.m_20186_() + 0.5, at.f_82481_, 20, 0.6, 0.4, 0.6, 0.1);
            server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, groundState()), at.f_82479_, this.m_20186_() + 0.4, at.f_82481_, 30, 0.6, 0.4, 0.6, 0.15);
            this.m_5496_(SoundEvents.f_11913_, 1.0F, 1.1F);
            sendShake(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
    }

    private void tickCharge() {
        // A ridden charge lasts while the owner holds the key; an AI charge while its goal runs.
        boolean driven = this.m_217005_() ? (riderIsOwner() && chargeHeld) : aiCharging;
        // The increment runs only while the charge is driven; it ends on the 81st call, capping a
        // charge at CHARGE_MAX_TICKS. A roar also ends it.
        if (!driven || ++chargeTicks > CHARGE_MAX_TICKS || getRoarTick() > 0) {
            endCharge(false);
            return;
        }

        // The pounding sound plays every fifth charge tick.
        if (chargeTicks % 5 == 0) {
            this.m_5496_(SoundEvents.f_12361_, 1.2F, 0.7F);
        }
        // Crash into a wall once past the first ticks.
        if (this.f_19862_ && chargeTicks > 12) {
            endCharge(true);
            return;
        }

        Vec3 forward = forwardVector();
        net.minecraft.world.damagesource.DamageSource source = abilityDamageSource();
        // Entities in the bear's box grown by 0.7 horizontally and 0.1 vertically, filtered
        // through canAbilityHit.
        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().m_82377_(0.7, 0.1, 0.7), this::canAbilityHit)) {
            // add returns false for a UUID already hit this charge, which skips the damage and the
            // second knockback.
            if (!chargeHit.add(target.m_20148_())) {
                continue;
            }
            // Provocation follows only an accepted hit, but the knockback below applies either
            // way.
            if (target.m_6469_(source, CHARGE_DAMAGE)) {
                provoke(target);
            }
            // Push away from the bear blended with the charge direction, scaled by knockback resistance.
            Vec3 away = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0);
            // Example: charging along +z into a target straight along +x gives away (1, 0, 0) plus
            // forward (0, 0, 1), normalised to (0.707, 0, 0.707) and scaled to about 0.78 on each
            // axis. A near-zero away vector falls back to pure forward.
            Vec3 push = (away.m_82556_() < 1.0E-4 ? forward : away.m_82541_().m_82549_(forward).m_82541_())
                    .m_82490_(CHARGE_KNOCKBACK);
            // The attribute is clamped to 0..1; a value of 0.5 halves both the horizontal push and
            // the 0.45 lift, and a value of 1 cancels them.
            double resist = 1.0 - Mth.m_14008_(target.m_21133_(Attributes.f_22278_), 0.0, 1.0);
            target.m_20334_(push.f_82479_ * resist, 0.45 * resist, push.f_82481_ * resist);
            target.f_19864_ = true;
            this.m_5496_(SoundEvents.f_12314_, 1.0F, 0.8F);
        }
    }

    /**
     * Called only when f_46443_ is set; it skips the effect when the block at m_20099_ passes
     * m_60795_ or m_278721_.
     */
    private void spawnChargeEffects() {
        BlockState ground = this.m_9236_().m_8055_(this.m_20099_());
        if (ground.m_60795_() || ground.m_278721_()) {
            return;
        }
        BlockParticleOption dust = new BlockParticleOption(ParticleTypes.f_123794_, ground);
        Vec3 forward = forwardVector();
        // Perpendicular in the horizontal plane; forward (0, 0, 1) gives (-1, 0, 0).
        Vec3 right = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
        for (int i = 0; i < 6; i++) {
            // Each particle spawns 0.6 to 2.0 blocks behind the bear and up to 1.2 to either side,
            // drifting backward.
            double lateral = (this.f_19796_.m_188500_() - 0.5) * 2.4;
            double back = 0.6 + this.f_19796_.m_188500_() * 1.4;
            double px = this.m_20185_() - forward.f_82479_ * back + right.f_82479_ * lateral;
            double pz = this.m_20189_() - forward.f_82481_ * back + right.f_82481_ * lateral;
            this.m_9236_().m_7106_(dust, px, this.m_20186_() + 0.1, pz,
                    -forward.f_82479_ * 0.12 + (this.f_19796_.m_188583_() * 0.05),
                    0.12 + this.f_19796_.m_188500_() * 0.12,
                    -forward.f_82481_ * 0.12 + (this.f_19796_.m_188583_() * 0.05));
            if (i % 2 == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123796_, px, this.m_20186_() + 0.2, pz,
                        -forward.f_82479_ * 0.04, 0.03, -forward.f_82481_ * 0.04);
            }
        }
        // Every fifth f_19797_ tick adds a 14-point ring at radius 0.9, moving outward at 0.18.
        if (this.f_19797_ % 5 == 0) {
            for (int i = 0; i < 14; i++) {
                double angle = (Math.PI * 2 * i) / 14.0;
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                this.m_9236_().m_7106_(ParticleTypes.f_123759_, this.m_20185_() + dx * 0.9, this.m_20186_() + 0.1, this.m_20189_() + dz * 0.9,
                        dx * 0.18, 0.02, dz * 0.18);
            }
        }
    }

    /**
     * Unlike the charge, the pound's cooldown starts with it, so its 100 ticks include the 20-tick
     * wind-up.
     */
    private void startPound() {
        if (poundCooldown > 0 || !this.m_20096_() || !canStartAbility()) {
            return;
        }
        this.f_19804_.m_135381_(POUND_TICK, POUND_TOTAL_TICKS);
        startAttackAnim();
        poundCooldown = POUND_COOLDOWN;
    }

    private void poundSlam() {
        if (!(this.m_9236_() instanceof ServerLevel server)) {
            return;
        }
        // The slam lands 1.6 blocks ahead of the bear along forwardVector.
        Vec3 center = this.m_20182_().m_82549_(forwardVector().m_82490_(1.6));
        net.minecraft.world.damagesource.DamageSource source = abilityDamageSource();

        // The box spans 5.5 blocks on each horizontal side, 1.5 below and 3.5 above the bear's
        // feet; the distance check below then narrows it to a vertical cylinder.
        AABB area = new AABB(center.f_82479_ - POUND_RADIUS, this.m_20186_() - 1.5, center.f_82481_ - POUND_RADIUS,
                center.f_82479_ + POUND_RADIUS, this.m_20186_() + 3.5, center.f_82481_ + POUND_RADIUS);
        for (LivingEntity target : server.m_6443_(LivingEntity.class, area, this::canAbilityHit)) {
            double dx = target.m_20185_() - center.f_82479_;
            double dz = target.m_20189_() - center.f_82481_;
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist > POUND_RADIUS) {
                continue;
            }
            // Example: at distance 0 the hit deals 14 damage, at 2.75 it deals 14 × 0.7 = 9.8, and
            // at the 5.5 edge it deals 14 × 0.4 = 5.6.
            double falloff = 1.0 - 0.6 * (dist / POUND_RADIUS);
            // A refused hit skips both the provocation and the knockback.
            if (!target.m_6469_(source, (float) (POUND_DAMAGE * falloff))) {
                continue;
            }
            provoke(target);
            // On the centre the direction is random, with each component in [-0.5, 0.5), and is
            // not normalised.
            double dirX = dist < 0.01 ? this.f_19796_.m_188500_() - 0.5 : dx / dist;
            double dirZ = dist < 0.01 ? this.f_19796_.m_188500_() - 0.5 : dz / dist;
            double resist = 1.0 - Mth.m_14008_(target.m_21133_(Attributes.f_22278_), 0.0, 1.0);
            // With no resistance, a target on the centre gets a horizontal push of 1.3 and a lift
            // of 0.7; both scale with falloff and resistance.
            double push = POUND_KNOCKBACK * falloff * resist;
            target.m_20256_(target.m_20184_().m_82520_(dirX * push, 0.7 * falloff * resist, dirZ * push));
            target.f_19864_ = true;
        }

        // Expanding dust ring under the slam.
        for (int i = 0; i < SHOCKWAVE_RING_POINTS; i++) {
            double angle = (Math.PI * 2 * i) / SHOCKWAVE_RING_POINTS;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            server.m_8767_(ParticleTypes.f_123796_, center.f_82479_ + dx * 1.2, this.m_20186_() + 0.15, center.f_82481_ + dz * 1.2, 0, dx, 0.02, dz, 0.5);
            server.m_8767_(ParticleTypes.f_123759_, center.f_82479_ + dx * 0.8, this.m_20186_() + 0.2, center.f_82481_ + dz * 0.8, 0, dx, 0.03, dz, 0.4);
        }
        server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, groundState()), center.f_82479_, this.m_20186_() + 0.3, center.f_82481_, 50, 1.6, 0.2, 1.6, 0.25);
        server.m_8767_(ParticleTypes.f_123813_, center.f_82479_, this.m_20186_() + 0.4, center.f_82481_, 2, 0.8, 0.1, 0.8, 0.0);
        this.m_5496_(SoundEvents.f_11913_, 1.5F, 0.8F);
        sendShake(center.f_82479_, this.m_20186_(), center.f_82481_);
    }

    /**
     * Checks run in order: walk or run when moving unridden without attack or roar (run while
     * chasing), then sleep, then run when ridden and moving. Roar, attack, sitting and knocked-out
     * come next, and idle is the fallback.
     */
    public PlayState predicate(AnimationState<BearEntity> event) {
        if (event.isMoving() && this.getAttackTick() <= 0 && this.getRoarTick() <= 0 && !this.m_217005_() && !(this.isChasing())) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
            return PlayState.CONTINUE;
        }
        if (event.isMoving() && this.getAttackTick() <= 0 && this.getRoarTick() <= 0 && !this.m_217005_() && (this.isChasing())) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("run"));
            return PlayState.CONTINUE;
        }
        // A moving bear is handled by the branches above, so a sleeping bear that moves shows walk
        // or run rather than sleep.
        if (this.m_5803_()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("sleep"));
            return PlayState.CONTINUE;
        }

        else if (event.isMoving() && this.m_217005_() && this.getAttackTick() <= 0 && this.getRoarTick() <= 0) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("run"));
            return PlayState.CONTINUE;
        }

        else if (this.getRoarTick() > 0) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("roar"));
            return PlayState.CONTINUE;
        }

        else if (this.getAttackTick() > 0) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("attack"));
            return PlayState.CONTINUE;
        }

        else if (this.isSitting()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("sleep"));
            return PlayState.CONTINUE;
        }

        else if (this.isKnockedOut()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("sleep"));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }


    /**
     * One controller named "controller", with a 4-tick transition between the animations chosen by
     * predicate.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }


    @Override
    public @Nullable LivingEntity m_6688_() {
        // Returns the first player among the passengers; non-player passengers never control the
        // bear.
        for (Entity passenger : this.m_20197_()) {
            if (passenger instanceof Player) {
                return (Player) passenger;
            }
        }
        return null;
    }

    @Override
    public double m_6048_() {
        return super.m_6048_() + 0.4D;  // Adjust the Y-axis for proper riding position
    }

    @Override
    public boolean m_6109_() {
        // A riding player makes m_6109_ true even when the inherited check is false, so the rider
        // branch of m_7023_ moves the bear.
        return this.m_6688_() instanceof Player || super.m_6109_(); // A riding player controls the bear
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        LivingEntity driver = this.m_6688_();
        // Rider steering applies only when the controlling player also passes m_21830_; other
        // riders fall back to the inherited movement.
        if (this.m_20160_() && driver instanceof Player rider && this.m_21830_(rider)) {
            // While roaring or pounding the ability overrides the rider's input.
            boolean busy = getRoarTick() > 0 || getPoundTick() > 0;
            boolean charging = isCharging();
            double moveSideways = busy ? 0.0 : driver.f_20900_;
            double moveForward = busy ? 0.0 : driver.f_20902_;

            // Charging locks the input to forward only.
            if (charging) {
                moveSideways = 0.0;
                moveForward = 1.0;
            }
            // Input is capped at 1; forward 1 plus sideways 1 gives magnitude 1, not 2.
            double inputMagnitude = Math.min(Math.abs(moveForward) + Math.abs(moveSideways), 1.0D);

            // While charging the bear turns slowly toward where the rider looks.
            if (charging) {
                // The head copies the rider's head yaw, and the body yaw moves toward it through
                // m_14148_ with CHARGE_TURN_RATE as the step.
                this.f_20885_ = driver.f_20885_;
                this.m_146922_(Mth.m_14148_(this.m_146908_(), driver.f_20885_, CHARGE_TURN_RATE));
            } else if (inputMagnitude > 0.0001) {
                // Normal control: the head turns toward the input direction and the body follows.
                this.f_20885_ = driver.f_20885_ + (float)(Mth.m_14136_(moveForward, moveSideways) * (180D / Math.PI)) - 90.0F;
                this.m_146922_(Mth.m_14094_(this.f_20885_, this.m_146908_(), 6.0F));
            }

            if (this.m_6109_()) {
                // Charging ramps the speed up; a wall hit ends the charge in tickCharge.
                float speedMult = 1.0F;
                if (charging) {
                    this.chargeSpeedTicks++;
                    // Example: at 10 ridden charge ticks the multiplier is 1 + 1.4 × 0.5 = 1.7,
                    // reaching 2.4 from tick 20 on.
                    speedMult += (CHARGE_SPEED_MULT - 1.0F)
                            * Math.min(1.0F, this.chargeSpeedTicks / (float) CHARGE_RAMP_TICKS);
                } else {
                    this.chargeSpeedTicks = 0;
                }
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_) * speedMult);
                this.m_6858_(inputMagnitude > 0.0001 || charging);
                // The sideways input goes in x, the vertical component of the incoming vector is
                // kept, and forward goes in z.
                super.m_7023_(new Vec3(moveSideways, travelVector.f_82480_, moveForward));
            } else {
                // Without control the velocity is zeroed.
                this.m_20256_(Vec3.f_82478_);
            }

            this.m_267651_(true);
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Puts the bear to sleep while it is idle and sheltered. A random countdown between sleeps,
     * re-rolled when it stops, keeps it from dozing off immediately again.
     */
    public class SleepGoal extends Goal {
        private final int countdownTime;
        private int countdown;

        /**
         * Sheltered means m_45527_ is false for the block at the bear's x and z and the f_82292_
         * height of its bounding box.
         */
        protected boolean hasShelter() {

            BlockPos blockpos = BlockPos.m_274561_(BearEntity.this.m_20185_(), BearEntity.this.m_20191_().f_82292_, BearEntity.this.m_20189_());
            return !BearEntity.this.m_9236_().m_45527_(blockpos);

        }

        public SleepGoal(int pCountdownTime) {
            this.countdownTime = pCountdownTime;
            // The first countdown is random below m_186073_(200); later ones are random below 200.
            this.countdown = BearEntity.this.f_19796_.m_188503_(this.m_186073_(pCountdownTime));
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        public boolean m_8036_() {
            // Requires the three input fields f_20902_, f_20901_ and f_20900_ all to be zero. Each
            // such poll decrements the countdown through canSleep. A bear already flagged as
            // sleeping, for example one loaded with "Sleeping" true, may start regardless of the
            // countdown.
            if (BearEntity.this.f_20902_ == 0.0F && BearEntity.this.f_20901_ == 0.0F && BearEntity.this.f_20900_ == 0.0F) {
                return this.canSleep() || BearEntity.this.m_5803_();
            }
            return false;
        }

        public boolean m_8045_() {
            // The countdown stays at 0 while the goal runs, so only losing shelter ends the sleep,
            // apart from goal preemption.
            return this.canSleep();
        }

        private boolean canSleep() {
            if (this.countdown > 0) {
                --this.countdown;
                return false;
            }
            return this.hasShelter();
        }

        @Override
        public void m_8041_() {
            BearEntity.this.setSleeping(false);
            // Re-rolling here spaces the next sleep by up to 200 polls.
            this.countdown = BearEntity.this.f_19796_.m_188503_(this.countdownTime);
        }

        public void m_8056_() {
            // Clears m_6862_, sets the sleeping flag and stops both navigation and the move
            // control so the bear lies still.
            BearEntity.this.m_6862_(false);
            BearEntity.this.setSleeping(true);
            BearEntity.this.m_21573_().m_26573_();
            BearEntity.this.m_21566_().m_6849_(BearEntity.this.m_20185_(), BearEntity.this.m_20186_(), BearEntity.this.m_20189_(), 0.0D);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    //When it walks
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Plays a quiet step sound at volume 0.15 instead of the block's own sound.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 1.0F);
    }

    //When idle
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12280_;
    }

    //When hurts
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12283_;
    }

    //When dies (victim)
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Override
    protected float m_6121_() {
        // A base volume of 0.2; roar multiplies it by four.
        return 0.2F;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The inherited interaction runs first for every item, so its side effects happen before
        // any branch below.
        InteractionResult superResult = super.m_6071_(player, hand);

        // Items accepted by m_6898_ have gone to the inherited handling above; its result is returned.
        if (this.m_6898_(itemstack)) {
            return superResult;
        }

        // A tamed bear given this item uses one and regains 5 health while below maximum; at full
        // health the interaction passes.
        if (this.m_21824_() && itemstack.m_150930_(Items.f_42579_)) {
            if (this.m_21223_() < this.m_21233_()) {

                this.m_142075_(player, hand, itemstack);
                this.m_146850_(GameEvent.f_157806_);
                this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
                this.m_5634_(5.0F);
                return InteractionResult.SUCCESS;

            } else {

                return InteractionResult.PASS;

            }
        } else if (!this.m_21824_() && item == Items.f_42579_ && this.isKnockedOut()) {
            this.m_142075_(player, hand, itemstack);
            this.m_146850_(GameEvent.f_157806_);
            this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
            this.meatFeedings++;
            if (this.meatFeedings > 15) {
                this.m_21828_(player);
                this.m_9236_().m_7605_(this, (byte) 7);
                this.setKnockedOut(false);
                this.m_5634_(20.0F);
            } else this.m_9236_().m_7605_(this, (byte) 6);

            return InteractionResult.SUCCESS;

        } else {

            // Sitting toggles only on the server, for the main hand, for a tamed bear while
            // m_6144_ is true on the player.
            if (player.m_6144_() && this.m_21824_() && !this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {
                this.setSitting(!this.isSitting());
                return InteractionResult.SUCCESS;
            }

            // The item's own interaction on the bear is tried before mounting; if it or the
            // inherited result succeeded, mounting is skipped.
            InteractionResult itemResult = itemstack.m_41647_(player, this, hand);
            if (itemResult == InteractionResult.SUCCESS || superResult == InteractionResult.SUCCESS) {
                return superResult;
            }
            else if (this.m_21824_() && this.m_21830_(player) && !this.m_6898_(itemstack) && !player.m_6144_() && !this.m_6162_() && !this.isSitting()) {
                player.m_20329_(this);
                return InteractionResult.SUCCESS;
            } else return superResult;
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setSitting(compound.m_128471_("isSitting"));
        this.setSleeping(compound.m_128471_("Sleeping"));
        // KNOCKED_OUT is written directly rather than through setKnockedOut, so loading does not
        // stop navigation or roll the stun particle.
        this.f_19804_.m_135381_(KNOCKED_OUT, compound.m_128471_("KnockedOut"));
        this.meatFeedings = compound.m_128451_("MeatFeedings");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("isSitting", this.isSitting());
        compound.m_128379_("Sleeping", this.m_5803_());
        compound.m_128379_("KnockedOut", this.isKnockedOut());
        // The keys here must match the ones read in m_7378_.
        compound.m_128405_("MeatFeedings", this.meatFeedings);
    }

    public boolean m_5803_() {
        // The same flag blocks abilities in canStartAbility and selects the sleep animation in
        // predicate.
        return this.f_19804_.m_135370_(SLEEPING);
    }

    public void setSleeping(boolean isSleeping) {
        this.f_19804_.m_135381_(SLEEPING, isSleeping);
    }

    @Override
    protected void m_8097_() {
        // Every accessor read or written in this class gets its default here; an accessor missing
        // from this list would fail when it is first used.
        super.m_8097_();
        this.f_19804_.m_135372_(SITTING, false);
        this.m_20088_().m_135372_(ATTACK_TICK, 0);
        this.m_20088_().m_135372_(ROAR_TICK, 0);
        this.f_19804_.m_135372_(SLEEPING, false);
        this.f_19804_.m_135372_(CHASING, false);
        this.f_19804_.m_135372_(KNOCKED_OUT, false);
        this.f_19804_.m_135372_(CHARGING, false);
        this.f_19804_.m_135372_(POUND_TICK, 0);
        this.f_19804_.m_135372_(ABILITY_READY, 0);
    }

    public void setSitting(boolean sitting) {
        // The synched flag feeds predicate and canStartAbility, and m_21839_ receives the same
        // value.
        this.f_19804_.m_135381_(SITTING, sitting);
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

    @Override
    public boolean m_6898_(ItemStack pStack) {
        // Only ModItems.GLYPTODONMEAT counts as food here, and such items return early in m_6071_
        // with the inherited result.
        return pStack.m_41720_() == ModItems.GLYPTODONMEAT.get();
    }

    @Override
    public void m_7105_(boolean tamed) {
        super.m_7105_(tamed);
        if (tamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(13.0D);
            this.m_21051_(Attributes.f_22282_).m_22100_(1.5D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2F);
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(13.0D);
            this.m_21051_(Attributes.f_22282_).m_22100_(1.5D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2F);
        }
    }

    @Override
    public int m_8085_() {
        return 30;
    }

    public int m_8132_() {
        return 30;
    }

    public boolean isKnockedOut() {
        return this.f_19804_.m_135370_(KNOCKED_OUT);
    }
    public void setKnockedOut(boolean knockOut) {
        // Used both to knock out and to wake; either way it stops navigation and calls stunEffect.
        this.f_19804_.m_135381_(KNOCKED_OUT, knockOut); this.m_21573_().m_26573_(); stunEffect();
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // A wild bear that takes a lethal blow from a source with a non-null m_7639_ is left at
        // 25% of its maximum health (25 of 100) and knocked out instead of dying. A second lethal
        // blow while knocked out, or one to a tamed bear, runs the inherited death.
        if (!m_21824_() && !isKnockedOut() && damageSource.m_7639_() != null) {
            this.m_21153_(this.m_21233_() * 0.25f);
            setKnockedOut(true);
        } else {
            super.m_6667_(damageSource);
        }
    }

    // when knocked out, prevent movement components
    @Override
    public boolean m_6107_() {
        return super.m_6107_() || isKnockedOut();
    }

    // spawn effect particles above the bear's head when knocked out
    private void stunEffect() {
        // A one-in-six chance sends a single particle at head height, one bear-width along the
        // body yaw and jittered by up to 0.3 on each horizontal axis, and only on a ServerLevel.
        if (this.f_19796_.m_188503_(6) == 0) {
            double x = this.m_20185_() - (double) this.m_20205_() * Math.sin(this.f_20883_ * ((float) Math.PI / 180F)) + (this.f_19796_.m_188500_() * 0.6D - 0.3D);
            double y = this.m_20186_() + (double) this.m_20206_() - 0.3D;
            double z = this.m_20189_() + (double) this.m_20205_() * Math.cos(this.f_20883_ * ((float) Math.PI / 180F)) + (this.f_19796_.m_188500_() * 0.6D - 0.3D);
            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123811_, x, y, z, 0, 127 / 255.0, 131 / 255.0, 146 / 255.0, 1.0D);
            }
        }
    }
}
