/*
 * Drives a breedable GeckoLib-animated animal that reacts to nearby players in escalating stages
 * and then to attacks. On each update the entity ranks the nearest player's distance into a
 * warning level and barks when that level rises. A player hit sets the level straight to 3
 * instead. Level 3 lets the inner goal start; the goal then runs the brace, charge, maul and flee
 * phases. While the goal is running, the `responding` flag stops the distance watch from writing
 * the shared threat fields. When the goal stops, it clears those fields so the watch starts over
 * from calm.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PeccaryEntity extends Animal implements GeoEntity {

    // ── Tuning ──────────────────────────────────────────────────────────────
    private static final double DETECT_RANGE    = 10.0; // peccary starts watching the player
    private static final double LEVEL_2_RANGE   = 6.0;  // tuskers up
    private static final double LEVEL_3_RANGE   = 3.0;  // full threat response
    private static final int    BRACE_TICKS     = 12;   // stand still before charging
    /**
     * Speed multiplier handed to the move control while charging, above the 1.3 used when closing
     * in to maul and the 1.4 used when fleeing.
     */
    private static final double CHARGE_SPEED_MODIFIER = 1.6;
    /**
     * The charge point is placed this many blocks from the start along the line to the target, so
     * it usually lies past the target and the run carries through it.
     */
    private static final double CHARGE_DISTANCE = 10.0;
    /**
     * A charge that neither reaches its point nor comes within 1.5 blocks of the target ends after
     * this many ticks.
     */
    private static final int    CHARGE_TIMEOUT_TICKS = 40;
    /**
     * Maul and flee phases each last at most this many ticks, and also end once the target is more
     * than 20 blocks away.
     */
    private static final int    MAUL_DURATION_TICKS  = 100;
    private static final int    MAUL_ATTACK_COOLDOWN = 20;
    private static final double MAUL_RANGE   = 2.0;
    private static final int    FLEE_DURATION_TICKS = 100;
    private static final double FLEE_SAFE_DISTANCE = 20.0;
    /**
     * Health at or below this share of the maximum sends the goal into flee at its start, at the
     * end of the brace, at the end of the charge, and on any maul tick.
     */
    private static final float  LOW_HP_FRACTION = 0.25f;

    // ── Threat state ────────────────────────────────────────────────────────
    private int warningLevel; // 0 = calm, 1 = watching, 2 = tuskers up, 3 = charging
    /**
     * Rank at which the last bark played, so a bark sounds only when the rank rises; rising 1 to 2
     * barks, but falling 2 to 1 and rising back to 2 barks again.
     */
    private int lastAnnouncedLevel;
    @Nullable
    private LivingEntity threatTarget;
    private boolean responding; // threat-response goal owns movement while active

    public int eggTime = this.f_19796_.m_188503_(6000) + 6000;
    /**
     * Per-instance GeckoLib cache, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    private AgeableMob ageableMob;

    public PeccaryEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public int m_8085_() { return 20; }

    @Override
    public int m_8132_() { return 20; }
    public static AttributeSupplier.Builder setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_,     10)
                .m_22268_(Attributes.f_22279_,      0.28D)
                .m_22268_(Attributes.f_22277_,       100)
                .m_22268_(Attributes.f_22281_,       5);
    }

    @Override
    protected void m_8099_() {
        // The threat response shares top priority 0 with FloatGoal and claims both MOVE and LOOK,
        // so while it runs the lower-priority stroll, tempt and look goals that need those flags
        // are held off.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(0, new PeccaryThreatResponseGoal());
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25D, Ingredient.m_43929_(Items.f_42780_), false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(7, (new HurtByTargetGoal(this)).m_26044_(new Class[0]));
        // Keeps away from BearEntity within 6 blocks, at 1.0 speed when farther off and 1.2 when
        // close.
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, BearEntity.class, 6.0F, 1.0D, 1.2D));

    }

    // ── Breeding ───────────────────────────────────────────────────────────
    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Both arguments are ignored; the child is always a fresh peccary from the registered type
        // in this entity's own level.
        return ModEntityTypes.PECCARY.get().m_20615_(m_9236_());
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Same single item the tempt goal follows, so the mob both follows it and can be bred with
        // it.
        return stack.m_41720_() == Items.f_42780_;
    }

    // ── Threat-proximity detection ─────────────────────────────────────────
    @Override
    public void m_8107_() {
        super.m_8107_();
        // The watch runs only when the f_46443_ level flag is false and m_6084_ holds, after the
        // inherited update.
        if (this.m_9236_().f_46443_ || !this.m_6084_()) return;
        if (this.responding) return; // goal owns state while active
        // A level of 3, whether from proximity or from provoke, is left untouched until the goal
        // picks it up and its stop resets it to 0.
        if (warningLevel >= 3) return; // goal will reset warningLevel when it finishes

        updateThreatWatch();
    }

    private void updateThreatWatch() {
        // Squared distances are compared with squared radii below. For example, a player 5 blocks
        // away gives 25, above 9 but within 36, so the level is 2; at 2 blocks, 4 ≤ 9 gives 3.
        Player nearest = this.m_9236_().m_45930_(this, DETECT_RANGE);
        // No qualifying player within 10 blocks drops everything back to calm, so the next
        // detection barks again from rank 1.
        if (nearest == null || !nearest.m_6084_() || nearest.m_5833_() || nearest.m_7500_()) {
            warningLevel = 0;
            lastAnnouncedLevel = 0;
            threatTarget = null;
            return;
        }
        double distSq = nearest.m_20280_(this);
        int level;
        if (distSq <= LEVEL_3_RANGE * LEVEL_3_RANGE) {
            level = 3;
        } else if (distSq <= LEVEL_2_RANGE * LEVEL_2_RANGE) {
            level = 2;
        } else {
            level = 1;
        }
        warningLevel = level;
        threatTarget = nearest;
        if (level > lastAnnouncedLevel) {
            // Bark once when newly detected at this rank
            this.m_5496_(SoundEvents.f_11957_, 1.0F, 0.9F + f_19796_.m_188501_() * 0.2F);
        }
        lastAnnouncedLevel = level;
    }

    private void provoke(LivingEntity attacker) {
        // Ignored while the goal is already running, so hits taken mid-response do not retarget
        // it.
        if (responding) return;
        warningLevel = 3;
        lastAnnouncedLevel = 3;
        threatTarget = attacker;
        this.m_5496_(SoundEvents.f_11957_, 1.2F, 0.8F);
    }

    @Override
    public boolean m_6469_(DamageSource src, float amount) {
        boolean result = super.m_6469_(src, amount);
        // Only a hit the superclass accepted, on the side where the f_46443_ flag is false, whose
        // m_7639_ source is a Player provokes; other attackers are handled only by the
        // HurtByTargetGoal target goal.
        if (result && !this.m_9236_().f_46443_ && src.m_7639_() instanceof Player attacker) {
            provoke(attacker);
        }
        return result;
    }

    // ── PeccaryThreatResponseGoal ──────────────────────────────────────────
    // Threat response phases: BRACE → CHARGE → MAUL or FLEE.
    public class PeccaryThreatResponseGoal extends Goal {

        private enum Phase { BRACE, CHARGE, MAUL, FLEE }

        private Phase phase;
        private int timer;
        private LivingEntity target;
        private Vec3 chargeDestination;
        private int attackCooldown;

        public PeccaryThreatResponseGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // All three must hold: level 3 alone, with a target that has since failed m_6084_,
            // does not start the response.
            return PeccaryEntity.this.warningLevel >= 3
                    && PeccaryEntity.this.threatTarget != null
                    && PeccaryEntity.this.threatTarget.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // The phase doubles as the running flag: each phase method sets it to null to finish,
            // and the next continue check then ends the goal.
            return phase != null;
        }

        @Override
        public boolean m_183429_() {
            // The phases steer the move control each tick, and their timers count game ticks.
            return true;
        }

        @Override
        public void m_8056_() {
            // Takes ownership of the shared state and snapshots the target, so later writes to
            // threatTarget do not redirect this run.
            PeccaryEntity.this.responding = true;
            target = PeccaryEntity.this.threatTarget;
            if (isLowHp()) {
                phase = Phase.FLEE;
                timer = FLEE_DURATION_TICKS;
            } else {
                phase = Phase.BRACE;
                timer = BRACE_TICKS;
            }
            PeccaryEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8041_() {
            phase = null;
            target = null;
            chargeDestination = null;
            PeccaryEntity.this.responding = false;
            // Clearing the shared fields lets updateThreatWatch run again and re-rank any player
            // still nearby from scratch.
            PeccaryEntity.this.warningLevel = 0;
            PeccaryEntity.this.lastAnnouncedLevel = 0;
            PeccaryEntity.this.threatTarget = null;
            PeccaryEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            // A response that is over, or a dead or missing target, ends the goal on the next
            // continue check; a mob's in-between tick can come first.
            if (phase == null || target == null || !target.m_6084_()) {
                phase = null;
                return;
            }
            switch (phase) {
                case BRACE  -> tickBrace();
                case CHARGE -> tickCharge();
                case MAUL   -> tickMaul();
                case FLEE   -> tickFlee();
            }
        }

        private boolean isLowHp() {
            // For example, values 2 and 10 give 2 ≤ 10 × 0.25 = 2.5, so the mob counts as low.
            return PeccaryEntity.this.m_21223_() <= PeccaryEntity.this.m_21233_() * LOW_HP_FRACTION;
        }

        private void tickBrace() {
            // Stand still — stop path, hold posture, look at target
            PeccaryEntity.this.m_21573_().m_26573_();
            // Setting the move target to the mob's own position with speed 0 keeps it planted
            // after the path is stopped.
            PeccaryEntity.this.m_21566_().m_6849_(PeccaryEntity.this.m_20185_(),
                    PeccaryEntity.this.m_20186_(),
                    PeccaryEntity.this.m_20189_(), 0.0D);
            PeccaryEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Pre-decrement means the 12-tick timer reaches 0 on the 12th brace tick, when the mob
            // commits.
            if (--timer > 0) return;

            if (isLowHp()) {
                phase = Phase.FLEE;
                timer = FLEE_DURATION_TICKS;
                return;
            }

            // Lock in a charge destination so the path doesn't chase a moving target
            Vec3 direction = target.m_20182_().m_82546_(PeccaryEntity.this.m_20182_());
            // If the two positions are less than 0.01 blocks apart, the squared length is under
            // 1.0E-4 and normalising would be unreliable, so the mob's own m_20154_ vector is used
            // instead. Example: a target 4 blocks due east gives the unit vector (1,0,0) and a
            // charge point 10 blocks east.
            direction = direction.m_82556_() < 1.0E-4D
                    ? PeccaryEntity.this.m_20154_()
                    : direction.m_82541_();
            chargeDestination = PeccaryEntity.this.m_20182_().m_82549_(direction.m_82490_(CHARGE_DISTANCE));
            phase = Phase.CHARGE;
            timer = CHARGE_TIMEOUT_TICKS;
            PeccaryEntity.this.m_5496_(SoundEvents.f_11958_, 1.0F, 1.0F);
        }

        private void tickCharge() {
            PeccaryEntity.this.m_21566_().m_6849_(
                    chargeDestination.f_82479_,
                    chargeDestination.f_82480_,
                    chargeDestination.f_82481_,
                    CHARGE_SPEED_MODIFIER);

            // Every second tick, two particles spawn 0.6 blocks behind the mob along m_20154_,
            // raised 0.3 blocks.
            if (PeccaryEntity.this.f_19797_ % 2 == 0
                    && PeccaryEntity.this.m_9236_() instanceof ServerLevel serverLevel) {
                Vec3 behind = PeccaryEntity.this.m_20182_()
                        .m_82546_(PeccaryEntity.this.m_20154_().m_82490_(0.6));
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        behind.f_82479_,
                        behind.f_82480_ + 0.3D,
                        behind.f_82481_,
                        2, 0.1D, 0.05D, 0.1D, 0.01D);
            }

            boolean reachedDestination = PeccaryEntity.this.m_20182_().m_82509_(chargeDestination, 1.0D);
            // Squared distance compared with 2.25, that is within 1.5 blocks of the target.
            boolean hitTarget = PeccaryEntity.this.m_20280_(target) <= 1.5D * 1.5D;

            if (hitTarget) {
                // A hit ends the charge on the same tick, so the charge lands at most one blow.
                PeccaryEntity.this.m_7327_(target);
            }

            // The timer counts down only while neither exit holds; either exit or a timeout falls
            // through to choose the next phase.
            if (!reachedDestination && !hitTarget && --timer > 0) return;

            // 50% chance to keep mauling instead of fleeing.
            if (!isLowHp() && !PeccaryEntity.this.f_19796_.m_188499_()) {
                phase = Phase.MAUL;
                timer = MAUL_DURATION_TICKS;
                attackCooldown = 0;
            } else {
                phase = Phase.FLEE;
                timer = FLEE_DURATION_TICKS;
            }
        }

        private void tickMaul() {
            if (isLowHp()) {
                phase = Phase.FLEE;
                timer = FLEE_DURATION_TICKS;
                return;
            }
            PeccaryEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double distSq = PeccaryEntity.this.m_20280_(target);
            // Beyond 2 blocks (squared 4) the mob paths toward the target; inside that range it
            // stops and strikes.
            if (distSq > MAUL_RANGE * MAUL_RANGE) {
                PeccaryEntity.this.m_21573_().m_5624_(target, 1.3D);
            } else {
                PeccaryEntity.this.m_21573_().m_26573_();
                if (attackCooldown <= 0) {
                    PeccaryEntity.this.m_7327_(target);
                    // Set to 20 and then decremented in the same tick, so the cooldown next reads
                    // 0 exactly 20 ticks later and strikes are 20 ticks apart.
                    attackCooldown = MAUL_ATTACK_COOLDOWN;
                }
            }
            if (attackCooldown > 0) attackCooldown--;

            // Squared form of 20 blocks; a target farther than this ends the maul early.
            double giveUpDistSq = 20.0D * 20.0D;
            if (--timer <= 0 || PeccaryEntity.this.m_20280_(target) > giveUpDistSq) {
                phase = null;
            }
        }

        private void tickFlee() {
            Vec3 away = PeccaryEntity.this.m_20182_().m_82546_(target.m_20182_());
            // When the positions coincide, the reversed m_20154_ vector gives the mob some
            // direction to run.
            away = away.m_82556_() < 1.0E-4D
                    ? PeccaryEntity.this.m_20154_().m_82490_(-1.0D)
                    : away.m_82541_();
            // The flee point is recomputed every tick 8 blocks from the current position, so the
            // mob keeps running straight away from the target as it moves.
            Vec3 fleeTarget = PeccaryEntity.this.m_20182_().m_82549_(away.m_82490_(8.0D));
            PeccaryEntity.this.m_21573_().m_26519_(fleeTarget.f_82479_, fleeTarget.f_82480_, fleeTarget.f_82481_, 1.4D);
            PeccaryEntity.this.m_21563_().m_24946_(fleeTarget.f_82479_, fleeTarget.f_82480_, fleeTarget.f_82481_);
            // Ends after 100 ticks, or once the target is more than 20 blocks away (squared 400),
            // whichever comes first.
            if (--timer <= 0 || target.m_20280_(PeccaryEntity.this) > FLEE_SAFE_DISTANCE * FLEE_SAFE_DISTANCE) {
                phase = null;
            }
        }
    }

    // ── GeckoLib ────────────────────────────────────────────────────────────
    public PlayState predicate(AnimationState<PeccaryEntity> state) {
        // Picks a looping walk while moving and a looping idle otherwise; both branches return
        // CONTINUE, so the controller never stops.
        if(state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller, with a 4-tick transition between animations, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Only the breeding item is passed to the inherited interaction; any other hand item
        // returns SUCCESS without it.
        if(m_6898_(itemstack)) {
            return super.m_6071_(player, hand);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    /**
     * Each of these three hooks returns one fixed sound; the damage source is not consulted.
     */
    protected SoundEvent m_7515_() { return SoundEvents.f_12233_; }
    protected SoundEvent m_7975_(DamageSource src) { return SoundEvents.f_12235_; }
    protected SoundEvent m_5592_() { return SoundEvents.f_12234_; }
}
