package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RaptorEntity extends TamableAnimal implements GeoEntity {

    /**
     * Creepers and ghasts are always refused. A wolf is accepted unless its m_21824_ is true and
     * its m_269323_ is this owner. Players are refused when the owner's m_7099_ check fails. A
     * horse with m_30614_ true is refused, as is any other tamable with m_21824_ true.
     */
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        if (target instanceof Creeper || target instanceof Ghast) return false;
        if (target instanceof Wolf wolf) return !wolf.m_21824_() || wolf.m_269323_() != owner;
        if (target instanceof Player && owner instanceof Player && !((Player)owner).m_7099_((Player)target)) return false;
        if (target instanceof AbstractHorse && ((AbstractHorse)target).m_30614_()) return false;
        return !(target instanceof TamableAnimal) || !((TamableAnimal)target).m_21824_();
    }

    private static final EntityDataAccessor<Integer> ATTACK_TICK =
            SynchedEntityData.m_135353_(RaptorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> LEAPING =
            SynchedEntityData.m_135353_(RaptorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FOLLOWING_OWNER =
            SynchedEntityData.m_135353_(RaptorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_TARGET =
            SynchedEntityData.m_135353_(RaptorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Other raptors are never prey, nor is any TamableAnimal whose m_21824_ is true.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = entity ->
            entity.m_6084_() && !(entity instanceof RaptorEntity) &&
                    (!(entity instanceof TamableAnimal tameable) || !tameable.m_21824_());

    // How far the pack is rallied when a wild raptor picks a new target.
    private static final double PACK_ALERT_RADIUS = 24.0;
    // How far a wild raptor looks for packmates to regroup with.
    private static final double PACK_REGROUP_SEARCH_RADIUS = 24.0;
    /**
     * Regrouping starts and continues only while the nearest packmate is farther than this.
     * Distances are compared squared, against 64.
     */
    private static final double PACK_REGROUP_COMFORT_RADIUS = 8.0;
    // Base distance at which a raptor leaps; widened by half the target's width.
    private static final double LEAP_RANGE = 3.0;
    // Base reach at which a leaping raptor latches on; widened by half the
    // target's width.
    private static final double LATCH_RANGE = 1.2;
    // Horizontal leap speed, and the distance from the target's centre the
    // raptor is held at while latched.
    private static final double LATCH_DISTANCE = 0.9;
    /**
     * Bites per latch before the raptor lets go.
     */
    private static final int LATCH_BITE_LIMIT = 2;
    /**
     * Ticks between bites while latched.
     */
    private static final int LATCH_BITE_COOLDOWN_TICKS = 15;

    // A leap that hasn't latched on within this many ticks counts as a miss and
    // the raptor drops back to pursuit.
    private static final int LEAP_AIRBORNE_TIMEOUT_TICKS = 30;
    // After a miss or a latch, the raptor circles the target this many ticks
    // before it may leap again.
    private static final int LEAP_COOLDOWN_TICKS = 30;
    /**
     * Ticks the raptor pauses after letting go, before pursuing again.
     */
    private static final int RECOVER_TICKS = 15;

    // True while the raptor is latched onto its prey. Set and cleared only by
    // the pounce goal.
    private boolean latched;
    private void setLatched(boolean latched) {
        this.latched = latched;
        this.f_19794_ = latched; // pass through blocks while latched
    }


    public RaptorEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20D)
                .m_22268_(Attributes.f_22281_,2.5D)
                .m_22268_(Attributes.f_22283_,2D)
                .m_22268_(Attributes.f_22279_, 0.4F);

    }

    // --- Pack social behavior ---------------------------------------------

    @Override
    public void m_5993_(Entity killed, int score, DamageSource damageSource) {
        super.m_5993_(killed, score, damageSource);
        // Cleared after super.m_5993_, so an attack count still running from startAttackAnim stops
        // at once.
        this.m_20088_().m_135381_(ATTACK_TICK, 0);
    }


    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new RaptorPounceAttackGoal());
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RaptorFollowOwnerGoal(this, 1.6D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.5D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 0.6D));
        this.f_21345_.m_25352_(4, new RaptorRegroupGoal());
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(6, (new HurtByTargetGoal(this)).m_26044_());
    }
    /**
     * Every call, including each latched bite, applies MobEffects.f_19613_ for 100 ticks at
     * amplifier 0 and restarts the attack count before the super attack runs.
     */
    public boolean m_7327_(Entity pEntity) {
                ((LivingEntity) pEntity).m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 0), this);

                this.startAttackAnim();
                return super.m_7327_(pEntity);

    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return ModEntityTypes.RAPTOR.get().m_20615_(m_9236_());
    }
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Syncs whether the raptor has a target, and when a wild raptor picks a
        // new target it rallies its pack against it.
        LivingEntity previous = this.m_5448_();
        // previous must be read before the super call, or the check below could not tell a new
        // target from a repeated one.
        super.m_6710_(target);
        // Written only on the server. Clients read HAS_TARGET through synced data in needsToRun.
        if (!this.m_9236_().f_46443_) {
            this.m_20088_().m_135381_(HAS_TARGET, target != null);
        }
        // The pack is rallied only by a wild raptor, only on the server, and only when the target
        // is non-null and differs from the previous one. Setting the same target again does not
        // re-alert the pack.
        if (target != null && target != previous && !this.m_21824_() && !this.m_9236_().f_46443_) {
            alertPack(target);
        }
    }

    // Every idle wild packmate within the alert radius takes on the same target.
    private void alertPack(LivingEntity target) {
        // Each rallied packmate runs m_6710_ itself, so it rallies its own neighbours in turn. The
        // spread stops at packmates whose m_5448_ is already non-null.
        for (RaptorEntity packmate : this.m_9236_().m_45976_(RaptorEntity.class, this.m_20191_().m_82400_(PACK_ALERT_RADIUS))) {
            if (packmate != this && !packmate.m_21824_() && packmate.m_5448_() == null) {
                packmate.m_6710_(target);
            }
        }
    }

    // --- Pounce physics ----------------------------------------------------

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        // Raptors never take fall damage, so leaps and latches can't hurt them.
        return false;
    }

    @Override
    public void m_7023_(Vec3 input) {
        // While latched the pounce goal places the raptor every tick, so it
        // ignores movement and keeps no velocity.
        if (this.latched) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        super.m_7023_(input);
    }

    // Serverside entity tick for cooldowns.

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server decrements; clients read the synced value.
        if (!this.m_9236_().m_5776_() && getAttackTick() > 0) {
            this.m_20088_().m_135381_(ATTACK_TICK, getAttackTick() - 1);
        }
    }


    public int getAttackTick() {
        return this.m_20088_().m_135370_(ATTACK_TICK);
    }
    public void startAttackAnim() {
        // m_8119_ counts this down by one per server tick, so the value lasts 20 ticks.
        this.m_20088_().m_135381_(ATTACK_TICK, 20);
    }

    public boolean isLeaping() {
        return this.m_20088_().m_135370_(LEAPING);
    }

    public void setLeaping(boolean leaping) {
        this.m_20088_().m_135381_(LEAPING, leaping);
    }

    public boolean isFollowingOwner() {
        return this.m_20088_().m_135370_(FOLLOWING_OWNER);
    }

    public void setFollowingOwner(boolean following) {
        this.m_20088_().m_135381_(FOLLOWING_OWNER, following);
    }

    // Tracking prey or an owner needs the faster run rig, a passive stroll
    // gets the walk cycle; driven by synced state to read on every client.
    private boolean needsToRun() {
        return this.m_20088_().m_135370_(HAS_TARGET) || this.isFollowingOwner();
    }

    // A tamed raptor following its owner sets the synced follow flag so the
    // run cycle plays while it comes home.
    public class RaptorFollowOwnerGoal extends FollowOwnerGoal {
        public RaptorFollowOwnerGoal(TamableAnimal pTamable, double pSpeedModifier, float pStartDistance, float pStopDistance, boolean pLeavesAllowed) {
            super(pTamable, pSpeedModifier, pStartDistance, pStopDistance, pLeavesAllowed);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            RaptorEntity.this.setFollowingOwner(true);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            RaptorEntity.this.setFollowingOwner(false);
        }
    }

    // Wild packmates drift back together once they've strayed too far apart.
    public class RaptorRegroupGoal extends Goal {
        @Nullable private RaptorEntity packmate;

        public RaptorRegroupGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Any of these stops regrouping: being tamed, having had at least one meat feeding,
            // sitting, or having a target. m_8045_ repeats the same check, so each condition also
            // ends a regroup already running.
            if (RaptorEntity.this.m_21824_() || RaptorEntity.this.meatFeedings > 0 || RaptorEntity.this.isSitting() || RaptorEntity.this.m_5448_() != null) return false;
            this.packmate = this.findFarPackmate();
            return this.packmate != null;
        }

        @Override
        public boolean m_8045_() {
            if (RaptorEntity.this.m_21824_() || RaptorEntity.this.meatFeedings > 0 || RaptorEntity.this.isSitting() || RaptorEntity.this.m_5448_() != null) return false;
            return this.packmate != null && this.packmate.m_6084_() && RaptorEntity.this.m_20280_(this.packmate) > PACK_REGROUP_COMFORT_RADIUS * PACK_REGROUP_COMFORT_RADIUS;
        }

        @Override
        public void m_8056_() {
            RaptorEntity.this.m_21573_().m_5624_(this.packmate, 1.0D);
        }

        @Override
        public void m_8037_() {
            if (this.packmate == null) return;
            // The move toward the packmate is issued again whenever m_26571_ is true.
            if (RaptorEntity.this.m_21573_().m_26571_()) {
                RaptorEntity.this.m_21573_().m_5624_(this.packmate, 1.0D);
            }
        }

        @Override
        public void m_8041_() {
            // Clearing packmate makes the next m_8036_ search again rather than reuse a stale
            // raptor.
            this.packmate = null;
            RaptorEntity.this.m_21573_().m_26573_();
        }

        @Nullable
        private RaptorEntity findFarPackmate() {
            RaptorEntity nearest = null;
            double nearestDist = Double.MAX_VALUE;
            for (RaptorEntity other : RaptorEntity.this.m_9236_().m_45976_(RaptorEntity.class, RaptorEntity.this.m_20191_().m_82400_(PACK_REGROUP_SEARCH_RADIUS))) {
                if (other == RaptorEntity.this || other.m_21824_() || !other.m_6084_()) continue;
                double dist = RaptorEntity.this.m_20280_(other);
                if (dist < nearestDist) {
                    nearestDist = dist;
                    nearest = other;
                }
            }
            // Only the nearest wild packmate counts. If any packmate is already within 8 blocks,
            // nothing is returned even when others are far away. Example: nearest at 10 blocks
            // gives 100 > 64, so it is chosen.
            return (nearest != null && nearestDist > PACK_REGROUP_COMFORT_RADIUS * PACK_REGROUP_COMFORT_RADIUS) ? nearest : null;
        }
    }

    // --- Animation ---------------------------------------------------------

    public PlayState predicate(AnimationState<RaptorEntity> state) {
        // Order matters. A leap overrides every other state, run is checked before walk, and
        // sitting is checked only after both moving cases have excluded it.
        if (this.isLeaping()) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("leap"));
            return PlayState.CONTINUE;
        }
        if (state.isMoving() && !this.isSitting() && this.needsToRun()) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("run"));
            return PlayState.CONTINUE;
        }
        if(state.isMoving() && !this.isSitting()) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
            return PlayState.CONTINUE;

        }
        if(this.isSitting()) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("sitting"));
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Blends between animations over 4 ticks.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }

    // --- Pounce ------------------------------------------------------------

    // The raptor pounce, in four phases:
    //
    //   PURSUE   : chase the target and leap once within leap range; while
    //              cooling down, circle the target just outside that range.
    //   AIRBORNE : a leap that latches on when it comes within reach, and
    //              counts as a miss when it lands or times out.
    //   LATCHED  : cling to the target and bite it a couple of times, then
    //              let go.
    //   RECOVER  : a short pause, then back to PURSUE.
    public class RaptorPounceAttackGoal extends Goal {

        private enum Phase { PURSUE, AIRBORNE, LATCHED, RECOVER }

        private Phase phase = Phase.PURSUE;
        private LivingEntity target;

        private int leapCooldown;     // ticks of repositioning before the next leap is allowed
        private int airborneTimer;    // leap phase expiry (ticks)
        private int biteCooldown;     // latched phase: ticks until the next bite
        private int biteCount;        // latched phase: bites so far this lock
        private int recoverTimer;     // recover phase expiry (ticks)
        private double latchAngle;    // angle the raptor clamps onto the prey at
        private double circleAngle;   // positional angle around the prey while pursuing

        public RaptorPounceAttackGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = RaptorEntity.this.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // A new target ends the goal, which lets go of the old one; the next start takes it.
            LivingEntity target = RaptorEntity.this.m_5448_();
            return target == this.target && target != null && target.m_6084_();
        }

        @Override
        public void m_8056_() {
            this.target = RaptorEntity.this.m_5448_();
            this.phase = Phase.PURSUE;
            this.leapCooldown = 0;
            this.circleAngle = RaptorEntity.this.f_19796_.m_188500_() * Math.PI * 2.0D;
            RaptorEntity.this.setLatched(false);
        }

        /**
         * m_8041_ is the only cleanup if the goal ends mid-leap or mid-latch, so any new state
         * flag set during the pounce must be reset here too.
         */
        @Override
        public void m_8041_() {
            // The raptor never stays latched or leaping once the goal ends.
            RaptorEntity.this.setLatched(false);
            RaptorEntity.this.setLeaping(false);
            this.target = null;
            RaptorEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            // The target is fixed when the goal starts. Once it dies the phases stop advancing,
            // and a latched raptor is only freed when the goal ends.
            if (this.target == null || !this.target.m_6084_()) return;

            switch (this.phase) {
                case PURSUE -> this.tickPursue();
                case AIRBORNE -> this.tickAirborne();
                case LATCHED -> this.tickLatched();
                case RECOVER -> this.tickRecover();
            }
        }

        // Both ranges grow with half the target's width, so wide prey is
        // reached at its edge rather than its centre.
        private double leapTriggerRange() {
            // Example: a target 0.6 wide gives 3.0 + 0.3 = 3.3 for the leap and 1.2 + 0.3 = 1.5
            // for the latch. Both are compared against squared distances.
            return LEAP_RANGE + this.target.m_20205_() * 0.5D;
        }

        private double latchReach() {
            return LATCH_RANGE + this.target.m_20205_() * 0.5D;
        }

        private void tickPursue() {
            RaptorEntity.this.m_21563_().m_24960_(this.target, 30.0F, 30.0F);

            if (this.leapCooldown > 0) {
                // While cooling down, circle the target just outside leap range.
                this.leapCooldown--;
                // The angle grows 0.2 radians a tick. Over the 30 cooldown ticks that is 6
                // radians, just short of one full lap.
                this.circleAngle += 0.2D;
                // Example: a target 0.6 wide gives a leap range of 3.3, so the raptor circles at
                // 4.3, one block beyond it. The orbit point keeps the target's own height.
                double standoff = this.leapTriggerRange() + 1.0D;
                Vec3 orbit = this.target.m_20182_().m_82520_(
                        Math.cos(this.circleAngle) * standoff, 0.0D, Math.sin(this.circleAngle) * standoff);
                RaptorEntity.this.m_21573_().m_26519_(orbit.f_82479_, orbit.f_82480_, orbit.f_82481_, 1.2D);
                return;
            }

            // Chase until within leap range, then leap.
            double distSq = RaptorEntity.this.m_20280_(this.target);
            double leapDist = this.leapTriggerRange();
            if (distSq > leapDist * leapDist) {
                RaptorEntity.this.m_21573_().m_5624_(this.target, 1.2D);
                return;
            }

            this.leap();
        }

        private void leap() {
            // Jump toward the middle of the target's body with a fixed
            // horizontal speed and a vertical impulse that grows with the
            // target's height.
            Vec3 aimPoint = this.target.m_20182_().m_82520_(0.0D, this.target.m_20206_() * 0.5D, 0.0D);
            Vec3 toTarget = aimPoint.m_82546_(RaptorEntity.this.m_20182_());
            Vec3 horizontal = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
            // When the horizontal offset is below 1.0E-4, the raptor leaps along m_20154_ rather
            // than normalizing that tiny offset.
            horizontal = horizontal.m_82556_() < 1.0E-4D ? RaptorEntity.this.m_20154_() : horizontal.m_82541_();

            // Clamped between 0.35 and 0.85.
            double rise = Mth.m_14008_(0.35D + this.target.m_20206_() * 0.15D, 0.35D, 0.85D);
            // The horizontal part has fixed length LATCH_DISTANCE, 0.9, whatever the distance to
            // the target. Only the vertical part depends on the target.
            RaptorEntity.this.m_20256_(horizontal.m_82490_(LATCH_DISTANCE).m_82520_(0.0D, rise, 0.0D));
            this.phase = Phase.AIRBORNE;
            this.airborneTimer = LEAP_AIRBORNE_TIMEOUT_TICKS;
            RaptorEntity.this.setLeaping(true);
            RaptorEntity.this.m_21573_().m_26573_();
        }

        private void tickAirborne() {
            // Keep looking at the target through the arc.
            RaptorEntity.this.m_21563_().m_24960_(this.target, 30.0F, 30.0F);

            // Latch on as soon as the target is within reach.
            double distSq = RaptorEntity.this.m_20280_(this.target);
            double reach = this.latchReach();
            if (distSq <= reach * reach) {
                this.latchOn();
                return;
            }

            // Only a raptor back on the ground has actually missed. Skip the
            // first few ticks, when it may still be resting on the ground it
            // has just pushed off.
            boolean justLaunched = this.airborneTimer > LEAP_AIRBORNE_TIMEOUT_TICKS - 3;
            if (!justLaunched && RaptorEntity.this.m_20096_()) {
                this.whiff();
                return;
            }

            // Otherwise give up once the timer runs out.
            if (--this.airborneTimer <= 0) {
                this.whiff();
            }
        }

        private void whiff() {
            this.phase = Phase.PURSUE;
            this.leapCooldown = LEAP_COOLDOWN_TICKS;
            RaptorEntity.this.setLeaping(false);
        }

        private void latchOn() {
            this.phase = Phase.LATCHED;
            RaptorEntity.this.setLeaping(false);
            this.latchAngle = RaptorEntity.this.f_19796_.m_188500_() * Math.PI * 2.0D;
            this.biteCount = 0;
            // The first bite comes on the first latched tick.
            this.biteCooldown = 0;
            RaptorEntity.this.setLatched(true);
        }

        /**
         * Each latched tick moves the raptor to the grip point before anything else, so it stays
         * attached even on the tick it detaches. Example: LATCH_DISTANCE 0.9 and a target 1.8 tall
         * put the raptor 0.9 out from the target's centre at 0.9 above its feet, on the side given
         * by latchAngle.
         */
        private void tickLatched() {
            // Hold the raptor LATCH_DISTANCE from the target's centre at the
            // latch angle, at half the target's height.
            Vec3 grip = new Vec3(Math.cos(this.latchAngle), 0.0D, Math.sin(this.latchAngle)).m_82490_(LATCH_DISTANCE);
            Vec3 contact = this.target.m_20182_().m_82549_(grip).m_82520_(0.0D, this.target.m_20206_() * 0.5D, 0.0D);
            RaptorEntity.this.m_6034_(contact.f_82479_, contact.f_82480_, contact.f_82481_);
            RaptorEntity.this.m_20256_(Vec3.f_82478_);
            RaptorEntity.this.m_21563_().m_24960_(this.target, 30.0F, 30.0F);

            if (!this.target.m_6084_()) {
                this.detach();
                return;
            }

            // The bite cooldown counts down first. With LATCH_BITE_COOLDOWN_TICKS at 15, the
            // second bite lands 16 ticks after the first, and reaching LATCH_BITE_LIMIT detaches
            // right after that bite.
            if (this.biteCooldown > 0) {
                this.biteCooldown--;
                return;
            }

            RaptorEntity.this.m_7327_(this.target);
            this.biteCount++;
            this.biteCooldown = LATCH_BITE_COOLDOWN_TICKS;
            if (this.biteCount >= LATCH_BITE_LIMIT) {
                this.detach();
            }
        }

        /**
         * Detaching sets both timers, so the raptor first pauses for RECOVER_TICKS and then
         * circles for LEAP_COOLDOWN_TICKS before it may leap again.
         */
        private void detach() {
            RaptorEntity.this.setLatched(false);
            this.phase = Phase.RECOVER;
            this.recoverTimer = RECOVER_TICKS;
            this.leapCooldown = LEAP_COOLDOWN_TICKS;
        }

        private void tickRecover() {
            if (--this.recoverTimer <= 0) {
                this.phase = Phase.PURSUE;
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    // --- Taming / breeding -------------------------------------------------

    protected void m_7355_(BlockPos pos, BlockState pBlock) {
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1.0F);    }
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11804_;
    }
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11802_;
    }
    protected float m_6121_() {
        return 0.2F;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();
        // m_6898_ is checked first, so ModItems.DODOMEAT always goes to the super handler, tamed
        // or not.
        if(this.m_6898_(itemStack)) {
            return super.m_6071_(player, hand);
        } else if (this.m_21824_() && itemStack.m_150930_(Items.f_42658_)) {
            // At full health this returns PASS and the item is not used up.
            if (this.m_21223_() < this.m_21233_()) {
                this.m_142075_(player, hand, itemStack);
                this.m_146850_(GameEvent.f_157806_);
                this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
                this.m_5634_(5.0F);
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.PASS;
            }
        } else if (!m_21824_() && item == Items.f_42658_) {
            this.m_142075_(player, hand, itemStack);
            this.m_146850_(GameEvent.f_157806_);
            this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
            // Example: feedings 1 to 9 broadcast event 6, and the tenth (meatFeedings > 9) calls
            // m_21828_ and broadcasts event 7.
            this.meatFeedings++;

            if (meatFeedings > 9) {
                this.m_21828_(player);
                this.m_9236_().m_7605_(this, (byte) 7);
            } else {
                this.m_9236_().m_7605_(this, (byte) 6);
            }

            return InteractionResult.SUCCESS;
        } else if (this.m_21824_() && !this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {
            this.setSitting(!this.isSitting());
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6071_(player, hand);
        }

    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Sitting is restored under the same "isSitting" key written by m_7380_.
        this.setSitting(tag.m_128471_("isSitting"));
        this.meatFeedings = tag.m_128451_("MeatFeedings");
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("isSitting", this.isSitting());
        tag.m_128405_("MeatFeedings", this.meatFeedings);
    }

    private static final EntityDataAccessor<Boolean> SITTING;

    static {
        SITTING = SynchedEntityData.m_135353_(RaptorEntity.class, EntityDataSerializers.f_135035_);
    }

    /**
     * Every accessor read or written elsewhere in this class gets its default here, including the
     * four declared at the top.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SITTING, false);
        this.m_20088_().m_135372_(ATTACK_TICK, 0);
        this.m_20088_().m_135372_(LEAPING, false);
        this.m_20088_().m_135372_(FOLLOWING_OWNER, false);
        this.m_20088_().m_135372_(HAS_TARGET, false);
    }

    /**
     * Keeps the synced SITTING flag and m_21839_ in step. Goals and animation read SITTING through
     * isSitting.
     */
    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
        this.m_21839_(sitting);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public Team m_5647_() {
        return super.m_5647_();
    }
    public boolean m_6573_(Player player) {
        return false;
    }

    private int meatFeedings;

    public boolean m_6898_(ItemStack stack) {
        if(stack.m_41720_()  == ModItems.DODOMEAT.get()) {
            return true;
        } else {
            return false;
        }
    }
    public void m_7105_(boolean tamed) {
        super.m_7105_(tamed);
        if (tamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(1.6D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.4F);
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
            this.m_21051_(Attributes.f_22281_).m_22100_(1.2D);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2F);
        }
    }

    public int m_8085_() {
        return 10;
    }

    public int m_8132_() {
        return 10;
    }
}
