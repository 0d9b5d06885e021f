/*
 * Defines a GeckoLib-animated flying mob that flies with gravity off, gathers into flocks behind a
 * leader and dives on small swimming prey. Each tick in m_8119_ updates counters, glide and eating
 * state and body pitch. Three goals compete for movement: DiveHuntGoal outranks FlockFollowGoal,
 * which outranks FlockLeadGoal. The goals mostly hand a target and speed to PteraMoveControl,
 * which rewrites the velocity that m_7023_ then applies. A flock exists only as each follower's
 * leader reference, so flock size is found by scanning for birds that point at a head. DIVING,
 * GLIDING and HAS_FISH are synced flags that drive the animation choice and banking.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Pteranodon — a flocking sea hunter.
 *
 * Flies in flocks behind a leader and scans the water below for prey:
 *   - flies over open water, scanning downward through the water column for small fish and squid;
 *   - on spotting one, climbs to a dive altitude directly above it and stoops in a dive that
 *     gathers speed until it reaches the target, catches it, and climbs back out;
 *   - nearby flockmates join the hunt when one of them starts a dive;
 *   - takes no fall damage.
 *
 * Flight ignores gravity; the MoveControl steers the velocity directly.
 */
public class PteraEntity extends PathfinderMob implements GeoEntity {

    /**
     * Set only by DiveHuntGoal: true in startDive, false in startClimb and m_8041_. It is read by
     * predicate, tickGlide, the move control and the banking easing in m_8119_.
     */
    private static final EntityDataAccessor<Boolean> DIVING =
            SynchedEntityData.m_135353_(PteraEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Written only by tickGlide, and only when the value changes. Followers copy it from their
     * leader, so a flock glides together.
     */
    private static final EntityDataAccessor<Boolean> GLIDING =
            SynchedEntityData.m_135353_(PteraEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set by catchPrey and cleared by tickEating once eatTicks runs out. While it is set,
     * DiveHuntGoal cannot start and a flockmate's dive does not recruit this bird.
     */
    private static final EntityDataAccessor<Boolean> HAS_FISH =
            SynchedEntityData.m_135353_(PteraEntity.class, EntityDataSerializers.f_135035_);

    // ---- Flock ----
    /** Largest flock a leader accepts followers into. */
    public static final int MAX_FLOCK_SIZE = 14;

    /**
     * Horizontal half-width of the box findFlock searches; the vertical half-height is a fixed 24
     * blocks.
     */
    private static final double FLOCK_JOIN_RANGE = 40.0D;

    /** A follower this far (96 blocks) from its leader is unmoored and looks to regroup. */
    private static final double FLOCK_LOSE_RANGE_SQR = 96.0D * 96.0D;

    /**
     * GeckoLib animation cache, created once per entity and handed out by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    /** Pack leader; null means this pterosaur flies free or IS a leader. */
    @Nullable
    private PteraEntity leader;
    /**
     * Counted down only when FlockFollowGoal's m_8036_ runs for a bird without a leader. When it
     * reaches zero, a flock search runs and the delay is reset to 20 plus a random extra.
     */
    private int flockSearchDelay;

    // ---- Flight ----
    private static final double CRUISE_SPEED = 0.8D;
    /** Waypoint height above the water surface: the minimum plus up to the variation. */
    private static final int CRUISE_ALTITUDE_MIN = 12;
    /**
     * Random bound for the extra height that findWaypoint adds on top of CRUISE_ALTITUDE_MIN.
     */
    private static final int CRUISE_ALTITUDE_VARIATION = 10;

    // ---- Hunting ----
    private static final double PREY_SCAN_RANGE = 28.0D;
    /**
     * surfaceAbove counts water blocks upward from the prey's own block. With six stacked water
     * blocks the walk stops at depth 6 and passes; with seven it reaches 7 and the prey is
     * rejected.
     */
    private static final int PREY_MAX_DEPTH = 6;
    /** Height (blocks) above the water surface where the bird positions itself before diving. */
    private static final double DIVE_ALTITUDE = 15.0D;
    /**
     * Floor for diveSpeed when a dive starts; if the bird is already moving faster, that speed is
     * kept.
     */
    private static final float DIVE_START_SPEED = 0.45F;
    /**
     * Added to diveSpeed on every DIVE tick. Starting from 0.45, the speed reaches the 1.4 cap on
     * the twelfth tick (0.45 + 12 × 0.08 = 1.41, clamped).
     */
    private static final float DIVE_ACCEL = 0.08F;
    /**
     * Cap on diveSpeed. While diving, the move control sets the velocity to exactly this magnitude
     * along the aim direction.
     */
    private static final float DIVE_MAX_SPEED = 1.4F;
    /**
     * tickEating pre-decrements eatTicks, so the fish is eaten on the fiftieth tick after the
     * catch.
     */
    private static final int EAT_TICKS = 50;

    // ---- Server state ----
    private double cruiseY;
    /** Last position over open water, used as a regroup fallback when leading over land. */
    @Nullable
    private Vec3 lastWaterPos;

    // ---- Animation state ----
    float diveSpeed;                 // server-side dive speed, not synced
    /**
     * Per-bird banking parameters drawn once in the constructor, so flockmates roll out of step
     * with one another.
     */
    private final float bankAmplitude;
    private final float bankPeriod;
    private final float bankPhase;
    private final float bankPhase2;
    private final float weavePhase;

    /**
     * Banking strength, eased to 0 while diving so the stoop flies without roll or wobble.
     */
    private float bankScale = 1.0F;
    /**
     * Last tick's bankScale, kept so the roll and wobble can interpolate by partialTick between
     * ticks.
     */
    private float bankScaleOld = 1.0F;

    // ---- Hunt scheduling ----
    private boolean hunting;
    /**
     * Ticks before DiveHuntGoal may start. It begins at 100 plus a random extra and is reset at
     * the end of every hunt, for longer after a catch than after a miss.
     */
    private int huntCooldown;
    /** Countdown before a flock-alerted bird may join the hunt (stagger so they don't all stoop at once). */
    private int huntDelay;
    /**
     * Countdown from EAT_TICKS, meaningful only while HAS_FISH is set.
     */
    private int eatTicks;
    /**
     * Remaining solo glide time, used only when the bird has no valid leader.
     */
    private int glideTicks;
    /**
     * Set to 100 when damage lands. While it is positive, both flock goals add 0.5 to their speed
     * and DiveHuntGoal cannot start.
     */
    private int panicTicks;

    /**
     * Draws the random banking parameters, installs PteraMoveControl, calls m_20242_(true) (the
     * call m_8119_ repeats each tick with the alive check) and seeds cruiseY from the starting
     * height.
     */
    public PteraEntity(EntityType<? extends PteraEntity> entityType, Level level) {
        super(entityType, level);
        this.bankAmplitude = 7.0F + this.f_19796_.m_188501_() * 9.0F;
        this.bankPeriod = 90.0F + this.f_19796_.m_188501_() * 110.0F;
        this.bankPhase = this.f_19796_.m_188501_() * (float) (Math.PI * 2);
        this.bankPhase2 = this.f_19796_.m_188501_() * (float) (Math.PI * 2);
        this.weavePhase = this.f_19796_.m_188501_() * (float) (Math.PI * 2);
        this.f_21342_ = new PteraMoveControl(this);
        this.m_20242_(true);
        // The random part spreads out the first hunt among birds created at the same moment.
        this.huntCooldown = 100 + this.f_19796_.m_188503_(300);
        this.cruiseY = this.m_20186_();
    }

    /**
     * PteraMoveControl multiplies its speed argument by the Attributes.f_22280_ value given here
     * (0.45) to get the cruise flight speed.
     */
    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22280_, 0.45D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    // ---- GeckoLib ----
    public PlayState predicate(AnimationState<PteraEntity> event) {
        // Diving is tested first, so a dive shows the glide loop even if m_20096_ is true. After
        // that, the m_20096_ check outranks the glide flag.
        if (this.isDiving()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("flyglide"));
        } else if (this.m_20096_()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop(event.isMoving() ? "walk" : "idle"));
        } else if (this.isGliding()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("flyglide"));
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("fly"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a transition length of 4, re-evaluating predicate through this
        // method reference.
        controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    // ---- Synced data ----
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All three flags start false and are registered after the superclass entries.
        this.f_19804_.m_135372_(DIVING, false);
        this.f_19804_.m_135372_(GLIDING, false);
        this.f_19804_.m_135372_(HAS_FISH, false);
    }

    public boolean isDiving() {
        return this.f_19804_.m_135370_(DIVING);
    }

    public boolean isGliding() {
        return this.f_19804_.m_135370_(GLIDING);
    }

    public boolean hasFish() {
        return this.f_19804_.m_135370_(HAS_FISH);
    }

    /**
     * Plain field, not synced; followers read it in formationY to choose which altitude to hold.
     */
    public boolean isHunting() {
        return this.hunting;
    }

    // ---- Misc behaviour ----
    @Override
    public int m_8085_() {
        return 20;
    }

    @Override
    public int m_8132_() {
        return 20;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayerSqr) {
        // The argument is squared, so this is true beyond 80 blocks (6400 squared).
        return distanceToClosestPlayerSqr > 80.0D * 80.0D;
    }

    @Override
    public boolean m_6783_(double distanceSqr) {
        // True within 112 blocks (12544 squared); otherwise the superclass decides.
        return distanceSqr < 112.0D * 112.0D || super.m_6783_(distanceSqr);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public boolean m_6147_() {
        return false;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        // sailing through the sky: no fall tracking needed, and no fall damage.
    }

    @Override
    public int m_8100_() {
        return 240;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    @Override
    protected float m_6121_() {
        return 0.5F;
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        boolean hurt = super.m_6469_(damageSource, amount);
        // Panic starts only if the superclass accepted the damage, and not when f_46443_ is set.
        if (hurt && !this.m_9236_().f_46443_) {
            // panic for a while: fly faster and skip hunting.
            this.panicTicks = 100;
        }
        return hurt;
    }

    // ---- Flight movement ----
    @Override
    public void m_7023_(Vec3 travelVector) {
        // A dead bird uses the superclass movement. A living one is moved only by its own
        // velocity, which PteraMoveControl rewrites each tick.
        if (!this.m_6084_()) {
            super.m_7023_(travelVector);
            return;
        }
        // while alive: just push the simulated velocity, with drag.
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // Drag: velocity shrinks by 2% per tick. With no steering, a speed of 1.0 falls to about
        // 0.82 after 10 ticks (0.98^10).
        this.m_20256_(this.m_20184_().m_82490_(0.98D));
        this.m_267651_(true);
    }

    /** Smooth roll for banking turns. */
    public float getFlightRoll(float partialTick) {
        float t = this.f_19797_ + partialTick;
        // Interpolates bankScale between the previous and current tick, then boosts it by 1.4
        // while gliding.
        float amp = Mth.m_14179_(partialTick, this.bankScaleOld, this.bankScale) * (this.isGliding() ? 1.4F : 1.0F);
        float wave = Mth.m_14031_((float) (t * 2.0F * Math.PI / this.bankPeriod) + this.bankPhase);
        float subWave = Mth.m_14031_((float) (t * 2.0F * Math.PI / (this.bankPeriod * 0.43F)) + this.bankPhase2);
        // Both sine terms peak at 1, so the roll stays within 1.35 × bankAmplitude × amp. With
        // amplitude 10, no glide and full bankScale, the peak is 13.5. During a dive bankScale
        // eases to 0, so the roll fades out.
        return (wave + 0.35F * subWave) * this.bankAmplitude * amp;
    }

    /** Gentle horizontal wobble. */
    public float getFlightYawWobble(float partialTick) {
        float t = this.f_19797_ + partialTick;
        // Peaks at 3 × the interpolated bankScale. Its period is 0.7 of bankPeriod, so it drifts
        // against the roll rather than tracking it.
        float amp = 3.0F * Mth.m_14179_(partialTick, this.bankScaleOld, this.bankScale);
        return amp * Mth.m_14031_((float) (t * 2.0F * Math.PI / (this.bankPeriod * 0.7F)) + this.weavePhase);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // When f_46443_ is set, only bankScale is updated: it moves 15% of the way toward 0 while
        // diving and toward 1 otherwise. From 1.0 it drops to 0.85 after one dive tick and to
        // about 0.20 after ten (0.85^10).
        if (this.m_9236_().f_46443_) {
            this.bankScaleOld = this.bankScale;
            float target = this.isDiving() ? 0.0F : 1.0F;
            this.bankScale += (target - this.bankScale) * 0.15F;
            return;
        }

        // no gravity while alive; a dying bird falls.
        this.m_20242_(!this.m_21224_());

        // Each counter stops at zero, and the checks elsewhere treat zero as ready or calm.
        if (this.huntCooldown > 0) this.huntCooldown--;
        if (this.huntDelay > 0) this.huntDelay--;
        if (this.panicTicks > 0) this.panicTicks--;

        // Captured before the launch or bob adjustments below, so the pitch at the end of the tick
        // uses the velocity from the start of the step.
        Vec3 delta = this.m_20184_();

        if (!this.isDiving()) {
            // launch upward when standing on the ground.
            if (this.m_20096_()) {
                // Keeps horizontal motion and raises vertical speed to at least 0.25; a faster
                // upward speed is left as it is.
                this.m_20334_(delta.f_82479_, Math.max(delta.f_82480_, 0.25D), delta.f_82481_);
            } else if (this.m_20069_() && !this.hunting) {
                // bob out of the water's surface if drifting under.
                this.m_20334_(delta.f_82479_, Math.max(delta.f_82480_, 0.12D), delta.f_82481_);
            }
            // track cruise altitude while free-flying so a fresh dive knows its base.
            if (!this.hunting && this.f_19797_ % 10 == 0) {
                // cruiseY stays frozen while hunting or diving. During that time formationY hands
                // it to followers as their target height.
                this.cruiseY = this.m_20186_();
            }
        }

        // remember the last open-water spot for the regroup fallback.
        if (this.f_19797_ % 20 == 0 && this.isOverWater()) {
            // Sampled every 20 ticks and never cleared, so it keeps the most recent open-water
            // position for findWaypoint's fallback.
            this.lastWaterPos = this.m_20182_();
        }

        tickGlide();
        tickEating();

        // body pitch follows vertical velocity so dives/climbs read visually.
        double horiz = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // Pitch is the negated climb angle in degrees, positive while descending. horiz is floored
        // at 0.05 so near-vertical motion still gives a finite angle, and below 0.03 on both axes
        // the target is level. Example: moving 0.5 down with 0.5 horizontal gives 45, nose down.
        float targetPitch = (horiz > 0.03D || Math.abs(delta.f_82480_) > 0.03D) ? (float) -(Mth.m_14136_(delta.f_82480_, Math.max(horiz, 0.05D)) * (180.0F / Math.PI)) : 0.0F;
        targetPitch = Mth.m_14036_(targetPitch, -60.0F, 85.0F);
        // Moves a quarter of the way from the current pitch toward the target each tick, so the
        // pitch eases instead of snapping.
        this.m_146926_(Mth.m_14179_(0.25F, this.m_146909_(), targetPitch));
    }

    /**
     * Tests for water in the block just below the WORLD_SURFACE height of the bird's column. A
     * position that fails m_46805_ counts as not over water.
     */
    private boolean isOverWater() {
        BlockPos pos = this.m_20183_();
        if (!this.m_9236_().m_46805_(pos)) return false;
        int surface = this.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
        return this.m_9236_().m_6425_(new BlockPos(pos.m_123341_(), surface - 1, pos.m_123343_())).m_205070_(FluidTags.f_13131_);
    }

    private void tickGlide() {
        boolean gliding;
        // A follower with a valid leader copies the leader's glide flag, except while diving. Its
        // own glideTicks stay untouched meanwhile.
        if (this.leader != null && this.isLeaderValid()) {
            // followers glide in step with their pack leader.
            gliding = this.leader.isGliding() && !this.isDiving();
        } else {
            if (this.glideTicks > 0) {
                this.glideTicks--;
            } else if (!this.isDiving() && this.f_19796_.m_188503_(160) == 0) {
                this.glideTicks = 40 + this.f_19796_.m_188503_(60);
            }
            gliding = this.glideTicks > 0 && !this.isDiving();
        }
        // Writes the synced flag only when the value changes.
        if (gliding != this.isGliding()) {
            this.f_19804_.m_135381_(GLIDING, gliding);
        }
    }

    private void tickEating() {
        // Does nothing without a fish. When eatTicks reaches zero it clears HAS_FISH, calls
        // m_5634_ with 4, plays the sound and, on a ServerLevel, emits item particles.
        if (!this.hasFish()) return;
        if (--this.eatTicks <= 0) {
            this.f_19804_.m_135381_(HAS_FISH, false);
            this.m_5634_(4.0F);
            this.m_5496_(SoundEvents.f_11912_, 0.8F, 1.2F);
            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42526_)),
                        this.m_20185_(), this.m_20186_() + 0.3D, this.m_20189_(), 6, 0.2D, 0.2D, 0.2D, 0.05D);
            }
        }
    }

    // ---- Move control ----
    static class PteraMoveControl extends MoveControl {
        private final PteraEntity bird;

        PteraMoveControl(PteraEntity bird) {
            super(bird);
            this.bird = bird;
        }

        /**
         * Acts only in MOVE_TO mode. It turns the target offset into a unit vector; while diving
         * it sets the velocity straight to diveSpeed along that vector, and otherwise it blends
         * toward the requested speed. Then it turns the yaw toward the motion and adds lift on
         * f_19862_.
         */
        @Override
        public void m_8126_() {
            if (this.f_24981_ != MoveControl.Operation.MOVE_TO) return;

            Vec3 to = new Vec3(this.f_24975_ - bird.m_20185_(), this.f_24976_ - bird.m_20186_(), this.f_24977_ - bird.m_20189_());
            double distance = to.m_82553_();
            // Closer than 0.8 ends the move, unless the bird is diving, so a dive keeps homing
            // until DiveHuntGoal stops it.
            if (distance < 0.8D && !bird.isDiving()) {
                this.f_24981_ = MoveControl.Operation.WAIT;
                return;
            }
            // Guards the division that normalizes the direction when a diving bird is right on its
            // target.
            if (distance < 1.0E-4D) return;
            to = to.m_82490_(1.0D / distance);

            if (bird.isDiving()) {
                // diving: maintain the dive speed, steer nose-first at the target.
                bird.m_20256_(to.m_82490_(bird.diveSpeed));
            } else {
                // Example: the flock goals' 0.8 times the 0.45 attribute gives 0.36. From rest,
                // the first tick adds 10% of that (0.036) along the direction, and the velocity
                // then closes 10% of the remaining gap each tick.
                double flySpeed = this.f_24978_ * bird.m_21133_(Attributes.f_22280_);
                Vec3 motion = bird.m_20184_();
                bird.m_20256_(motion.m_82549_(to.m_82490_(flySpeed)
                        .m_82546_(motion)
                        .m_82490_(0.1D)));
            }

            // face the way we're going.
            Vec3 motion = bird.m_20184_();
            // Yaw updates only when horizontal speed exceeds 0.03 (0.0009 squared), so
            // near-hovering does not spin the bird. The step limit passed to m_24991_ is 25 in a
            // dive and 10 otherwise.
            if (motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 0.0009D) {
                float yaw = (float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (180.0F / Math.PI)) - 90.0F;
                bird.m_146922_(this.m_24991_(bird.m_146908_(), yaw, bird.isDiving() ? 25.0F : 10.0F));
                // f_20883_ and f_20885_ copy the new yaw. flockSlot reads the leader's f_20883_ as
                // the flock's facing.
                bird.f_20883_ = bird.m_146908_();
                bird.f_20885_ = bird.m_146908_();
            }

            // Adds 0.08 of upward velocity on each tick that f_19862_ is set.
            if (bird.f_19862_) {
                bird.m_20256_(bird.m_20184_().m_82520_(0.0D, 0.08D, 0.0D));
            }
        }
    }

    // ---- Flocks (up to MAX_FLOCK_SIZE) ----
    public void joinFlock(PteraEntity newLeader) {
        // Sets the reference directly, without findFlock's size check. The next refreshFlock drops
        // it if the leader is not valid.
        this.leader = newLeader;
    }

    private boolean isLeaderValid() {
        // Valid means alive, not removed, in the same level and within 96 blocks (compared
        // squared, 9216).
        return this.leader != null && this.leader.m_6084_() && !this.leader.m_213877_()
                && this.leader.m_9236_() == this.m_9236_()
                && this.m_20280_(this.leader) < FLOCK_LOSE_RANGE_SQR;
    }

    /** Unmoors a follower whose leader died, despawned or wandered too far away. */
    private void refreshFlock() {
        if (this.leader != null && !this.isLeaderValid()) {
            // Clearing the reference returns the bird to free flight, where FlockFollowGoal
            // searches again and FlockLeadGoal may take over.
            this.leader = null;
        }
    }

    /** Size of the flock {@code head} leads: itself plus every bird that points at it as leader. */
    private int flockMemberCount(PteraEntity head) {
        // Counts birds within 96 blocks of the head whose leader is the head, plus one for the
        // head itself. The box radius matches the 96-block lose range.
        return this.m_9236_().m_6443_(PteraEntity.class,
                head.m_20191_().m_82400_(96.0D), o -> o.leader == head).size() + 1;
    }

    private void findFlock() {
        // A bird that already leads followers doesn't join another flock.
        if (this.flockMemberCount(this) > 1) return;

        // Only birds without a leader of their own are candidates, so a bird joins a head rather
        // than another follower.
        List<PteraEntity> candidates = this.m_9236_().m_6443_(PteraEntity.class,
                this.m_20191_().m_82377_(FLOCK_JOIN_RANGE, 24.0D, FLOCK_JOIN_RANGE),
                o -> o != this && o.m_6084_() && o.leader == null);
        // Nearest first, so the bird joins the closest head with room. A head already leading 13
        // followers has a count of 14 and is skipped.
        candidates.sort(Comparator.comparingDouble(this::m_20280_));
        for (PteraEntity candidate : candidates) {
            if (this.flockMemberCount(candidate) < MAX_FLOCK_SIZE) {
                this.leader = candidate;
                return;
            }
        }
    }

    /** The Y a follower defers to: the leader's live altitude, or its cruise band while that one hunts. */
    private double formationY() {
        // Callers need a non-null leader; both this method and flockSlot run from FlockFollowGoal
        // only after refreshFlock has kept the leader.
        return (this.leader.isHunting() || this.leader.isDiving())
                ? this.leader.cruiseY
                : this.leader.m_20186_();
    }

    /**
     * Deterministic formation slot behind the leader: rows of two (left/right) per rank, offset by a
     * per-member altitude band so the flock reads as a loose echelon rather than a stack.
     */
    private Vec3 flockSlot() {
        // floorMod keeps the index in 0..12, giving 13 slots plus the leader, which matches
        // MAX_FLOCK_SIZE 14. Example: index 5 gives row 3, side -8.4 (odd indexes go to the
        // negative side), back 9.6 and vertical (5 % 3 - 1) × 1.6 = 1.6.
        int index = Math.floorMod(this.m_20148_().hashCode(), 13);
        int row = index / 2 + 1;
        double side = (index % 2 == 0 ? 1.0D : -1.0D) * 2.8D * row;
        double back = 3.2D * row;
        double vertical = (index % 3 - 1) * 1.6D;

        // Converts the leader's f_20883_ from degrees to radians. The right and forward vectors
        // are horizontal unit vectors derived from it.
        float yaw = this.leader.f_20883_ * (float) (Math.PI / 180.0D);
        double rightX = Mth.m_14089_(yaw);    // leader's sideways vector
        double rightZ = Mth.m_14031_(yaw);
        double fwdX = -Mth.m_14031_(yaw);     // leader's forward vector
        double fwdZ = Mth.m_14089_(yaw);
        // The slot adds six ticks of the leader's velocity, so followers aim where the leader is
        // heading instead of lagging behind.
        Vec3 lead = this.leader.m_20184_();
        return new Vec3(
                this.leader.m_20185_() - fwdX * back + rightX * side + lead.f_82479_ * 6.0D,
                this.formationY() + vertical,
                this.leader.m_20189_() - fwdZ * back + rightZ * side + lead.f_82481_ * 6.0D);
    }

    // ---- AI goals ----
    private class FlockFollowGoal extends Goal {
        /**
         * Throttles slot updates to every third tick. m_8056_ zeroes it, so the first tick
         * recomputes at once (0 goes to -1, which passes; then 3, 2, 1 and 0).
         */
        private int recompute;

        FlockFollowGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Runs refreshFlock first, so a dead or distant leader is dropped before the goal
            // decides.
            PteraEntity.this.refreshFlock();
            if (PteraEntity.this.m_20159_()) return false;
            if (PteraEntity.this.leader != null) return true;
            // free birds periodically check whether someone nearby can absorb them
            if (--PteraEntity.this.flockSearchDelay > 0) return false;
            PteraEntity.this.flockSearchDelay = 20 + PteraEntity.this.f_19796_.m_188503_(20);
            PteraEntity.this.findFlock();
            return PteraEntity.this.leader != null;
        }

        @Override
        public boolean m_8045_() {
            PteraEntity.this.refreshFlock();
            return PteraEntity.this.leader != null;
        }

        @Override
        public void m_8056_() {
            this.recompute = 0;
        }

        @Override
        public void m_8037_() {
            if (--this.recompute > 0) return;
            this.recompute = 3;
            Vec3 slot = PteraEntity.this.flockSlot();
            double distance = PteraEntity.this.m_20182_().m_82554_(slot);
            // Speed rises with the gap to the slot: 0.8 base plus 0.05 per block, capped at +0.9,
            // plus 0.5 while panicking. A follower 10 blocks away asks for 1.3; from 18 blocks on
            // it asks for 1.7.
            double speed = CRUISE_SPEED + Math.min(0.9D, distance * 0.05D) + (PteraEntity.this.panicTicks > 0 ? 0.5D : 0.0D);
            PteraEntity.this.m_21566_().m_6849_(slot.f_82479_, slot.f_82480_, slot.f_82481_, speed);
        }
    }

    /**
     * Steers birds that have no leader, heads included, from one over-water waypoint to the next.
     */
    private class FlockLeadGoal extends Goal {
        private Vec3 waypoint;
        private int ticks;

        FlockLeadGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            PteraEntity.this.refreshFlock();
            if (PteraEntity.this.leader != null || PteraEntity.this.m_20159_()) return false;
            this.waypoint = this.findWaypoint();
            return this.waypoint != null;
        }

        @Override
        public boolean m_8045_() {
            // Ends after 400 ticks, within 5 blocks of the waypoint (25 squared), or once the bird
            // gains a leader. A fresh waypoint is chosen the next time m_8036_ succeeds.
            return PteraEntity.this.leader == null && this.waypoint != null && this.ticks < 400
                    && PteraEntity.this.m_20182_().m_82557_(this.waypoint) > 5.0D * 5.0D;
        }

        @Override
        public void m_8056_() {
            this.ticks = 0;
        }

        @Override
        public void m_8037_() {
            this.ticks++;
            // Re-issues the same target every tick, with the 0.5 panic boost applied live.
            PteraEntity.this.m_21566_().m_6849_(this.waypoint.f_82479_, this.waypoint.f_82480_, this.waypoint.f_82481_,
                    CRUISE_SPEED + (PteraEntity.this.panicTicks > 0 ? 0.5D : 0.0D));
        }

        @Nullable
        private Vec3 findWaypoint() {
            // Sample forward-biased wander points until one lands over water; a point there becomes
            // the next waypoint.
            for (int attempt = 0; attempt < 12; attempt++) {
                // The first 8 attempts stay within ±60 degrees of the current yaw; the last 4
                // allow any direction.
                double arc = attempt < 8 ? 120.0D : 360.0D;
                double angle = (PteraEntity.this.m_146908_() + (PteraEntity.this.f_19796_.m_188500_() - 0.5D) * arc) * (Math.PI / 180.0D);
                // Samples a point 24 blocks away plus up to 24 more.
                double distance = 24.0D + PteraEntity.this.f_19796_.m_188500_() * 24.0D;
                // Uses -sin and +cos of the angle, the same forward convention as flockSlot's
                // forward vector.
                double x = PteraEntity.this.m_20185_() - Math.sin(angle) * distance;
                double z = PteraEntity.this.m_20189_() + Math.cos(angle) * distance;

                BlockPos column = BlockPos.m_274561_(x, PteraEntity.this.m_20186_(), z);
                if (!PteraEntity.this.m_9236_().m_46805_(column)) continue;
                int surface = PteraEntity.this.m_9236_().m_6924_(
                        Heightmap.Types.WORLD_SURFACE, column.m_123341_(), column.m_123343_());
                // The same water test as isOverWater, applied to the sampled column.
                if (!PteraEntity.this.m_9236_().m_6425_(new BlockPos(column.m_123341_(), surface - 1, column.m_123343_())).m_205070_(FluidTags.f_13131_)) {
                    continue;
                }
                return new Vec3(x, surface + CRUISE_ALTITUDE_MIN + PteraEntity.this.f_19796_.m_188503_(CRUISE_ALTITUDE_VARIATION), z);
            }
            // No water nearby: head home toward where the ocean was last seen.
            if (PteraEntity.this.lastWaterPos != null) {
                // Keeps the current height if it is above the remembered spot plus 6, so the bird
                // never descends to reach it.
                return new Vec3(PteraEntity.this.lastWaterPos.f_82479_,
                        Math.max(PteraEntity.this.m_20186_(), PteraEntity.this.lastWaterPos.f_82480_ + 6.0D),
                        PteraEntity.this.lastWaterPos.f_82481_);
            }
            // With no water sample and no remembered spot, picks a random point 32 blocks away,
            // within 3 blocks of the current height.
            double angle = PteraEntity.this.f_19796_.m_188500_() * Math.PI * 2.0D;
            return new Vec3(PteraEntity.this.m_20185_() + Math.cos(angle) * 32.0D,
                    PteraEntity.this.m_20186_() + (PteraEntity.this.f_19796_.m_188500_() - 0.5D) * 6.0D,
                    PteraEntity.this.m_20189_() + Math.sin(angle) * 32.0D);
        }
    }

    /** Small fish and squid in the water are prey; armored fish are not. */
    private boolean isPreyType(LivingEntity entity) {
        // Rejects dead candidates, those with a non-null m_20202_, and any with either dimension
        // over 1.2.
        if (!entity.m_6084_() || entity.m_20202_() != null
                || entity.m_20205_() > 1.2F || entity.m_20206_() > 1.2F) return false;
        // Checked before the fish test, so ArmoredFishEntity is excluded whatever its supertype.
        if (entity instanceof ArmoredFishEntity) return false;
        return (entity instanceof AbstractFish || entity instanceof Squid) && entity.m_20069_();
    }

    /** Y of the air/surface directly above the prey, or {@link Integer#MIN_VALUE} if it isn't a stoop-able target. */
    private int surfaceAbove(LivingEntity target) {
        // Walks a cursor up from the prey's block through water. Example: three water blocks end
        // the walk at depth 3 with the cursor on the first non-water block; that block and the one
        // above must both pass m_60795_, and then that block's Y is returned.
        BlockPos.MutableBlockPos cursor = target.m_20183_().m_122032_();
        int depth = 0;
        while (depth <= PREY_MAX_DEPTH && this.m_9236_().m_6425_(cursor).m_205070_(FluidTags.f_13131_)) {
            cursor.m_122184_(0, 1, 0);
            depth++;
        }
        if (depth > PREY_MAX_DEPTH) return Integer.MIN_VALUE; // too deep to dive to
        if (!this.m_9236_().m_8055_(cursor).m_60795_() || !this.m_9236_().m_8055_(cursor.m_7494_()).m_60795_()) {
            return Integer.MIN_VALUE; // sealed dive shaft
        }
        return cursor.m_123342_();
    }

    /** Scan the water column below and stoop on the closest catchable thing. */
    private class DiveHuntGoal extends Goal {
        /**
         * Phases run POSITION, then DIVE, then CLIMB. POSITION can jump straight to CLIMB after
         * 200 ticks if the bird never lines up.
         */
        private static final int POSITION = 0;
        private static final int DIVE = 1;
        private static final int CLIMB = 2;

        /**
         * Set by findPrey just before the goal starts. surfaceY comes from surfaceAbove for that
         * prey and anchors every altitude used in the phases.
         */
        private LivingEntity prey;
        private int surfaceY;
        private int phase;
        private int phaseTicks;
        private int waterTicks;
        private int scanDelay;
        /**
         * Records that startClimb already set a cooldown, so m_8041_ does not overwrite it with
         * the shorter default.
         */
        private boolean cooledDown;

        DiveHuntGoal() {
            // Holds both MOVE and LOOK. At priority 1 it can take MOVE from both flock goals.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The cheap checks come first; the entity scan in findPrey runs only when scanDelay
            // runs out, every 10 calls plus a random extra.
            if (PteraEntity.this.huntCooldown > 0 || PteraEntity.this.huntDelay > 0
                    || PteraEntity.this.hasFish() || PteraEntity.this.panicTicks > 0
                    || !PteraEntity.this.m_6084_()
                    || PteraEntity.this.m_20096_() || PteraEntity.this.m_20159_()) return false;
            if (--this.scanDelay > 0) return false;
            this.scanDelay = 10 + PteraEntity.this.f_19796_.m_188503_(10);
            return this.findPrey();
        }

        @Override
        public boolean m_8045_() {
            // CLIMB is tested first because a catch removes the prey, which would fail the second
            // test. The climb lasts up to 40 ticks or until 10 blocks above the surface.
            if (this.phase == CLIMB) return this.phaseTicks < 40 && PteraEntity.this.m_20186_() < this.surfaceY + 10;
            return this.prey != null && this.prey.m_6084_() && !this.prey.m_213877_()
                    && PteraEntity.this.m_20280_(this.prey) < 48.0D * 48.0D;
        }

        @Override
        public void m_8056_() {
            // While hunting is set, cruiseY stays frozen and followers hold formation at it.
            PteraEntity.this.hunting = true;
            this.phase = POSITION;
            this.phaseTicks = 0;
            this.waterTicks = 0;
            this.cooledDown = false;
        }

        @Override
        public void m_8041_() {
            // Runs however the hunt ends, including when the prey is lost mid-dive, so DIVING and
            // diveSpeed are also cleared here.
            PteraEntity.this.f_19804_.m_135381_(DIVING, false);
            PteraEntity.this.diveSpeed = 0.0F;
            PteraEntity.this.hunting = false;
            this.prey = null;
            // A hunt that ended without reaching startClimb gets a cooldown of 100 plus a random
            // extra.
            if (!this.cooledDown) {
                PteraEntity.this.huntCooldown = 100 + PteraEntity.this.f_19796_.m_188503_(100);
            }
        }

        @Override
        public void m_8037_() {
            this.phaseTicks++;
            switch (this.phase) {
                case POSITION -> {
                    // The target sits DIVE_ALTITUDE above the surface, directly over the prey, and
                    // is re-aimed every tick as the prey swims.
                    Vec3 above = new Vec3(this.prey.m_20185_(), this.surfaceY + DIVE_ALTITUDE, this.prey.m_20189_());
                    PteraEntity.this.m_21566_().m_6849_(above.f_82479_, above.f_82480_, above.f_82481_, 1.3D);
                    PteraEntity.this.m_21563_().m_24960_(this.prey, 30.0F, 30.0F);
                    // Measures to the prey's X and Z at the bird's own Y, so the distance is
                    // horizontal only.
                    double horizontal = Math.sqrt(PteraEntity.this.m_20275_(this.prey.m_20185_(), PteraEntity.this.m_20186_(), this.prey.m_20189_()));
                    // The dive starts within 7 blocks horizontally and more than 8 blocks above
                    // the surface (15 - 7). With a surface at 62, the bird must be above Y 70.
                    if (horizontal < 7.0D && PteraEntity.this.m_20186_() > this.surfaceY + DIVE_ALTITUDE - 7.0D) {
                        this.startDive();
                    } else if (this.phaseTicks > 200) {
                        this.startClimb(false);
                    }
                }
                case DIVE -> {
                    PteraEntity.this.diveSpeed = Math.min(DIVE_MAX_SPEED, PteraEntity.this.diveSpeed + DIVE_ACCEL);
                    // Aim a touch ahead of the prey so it has to swim into the strike.
                    Vec3 aim = this.prey.m_20182_().m_82520_(0.0D, this.prey.m_20206_() * 0.5D, 0.0D)
                            .m_82549_(this.prey.m_20184_().m_82490_(4.0D));
                    PteraEntity.this.m_21566_().m_6849_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 1.0D);
                    PteraEntity.this.m_21563_().m_24960_(this.prey, 30.0F, 30.0F);

                    // Grows the bird's box by 0.7 on every side and checks whether it overlaps the
                    // prey's box.
                    if (PteraEntity.this.m_20191_().m_82400_(0.7D).m_82381_(this.prey.m_20191_())) {
                        this.catchPrey();
                        this.startClimb(true);
                        return;
                    }
                    // Aborts once the bird is in water and more than 4 blocks below surfaceY.
                    if (PteraEntity.this.m_20069_() && PteraEntity.this.m_20186_() < this.surfaceY - 4.0D) {
                        this.startClimb(false); // went too deep
                        return;
                    }
                    // Counts as a miss after 90 dive ticks or once the bird is more than 3 blocks
                    // below the prey.
                    if (this.phaseTicks > 90 || PteraEntity.this.m_20186_() < this.prey.m_20186_() - 3.0D) {
                        this.startClimb(false); // missed
                    }
                }
                default -> {
                    // climbing back out above the water.
                    Vec3 forward = Vec3.m_82498_(0.0F, PteraEntity.this.m_146908_()).m_82490_(8.0D);
                    PteraEntity.this.m_21566_().m_6849_(
                            PteraEntity.this.m_20185_() + forward.f_82479_, this.surfaceY + 14.0D, PteraEntity.this.m_20189_() + forward.f_82481_, 1.2D);
                }
            }
        }

        private boolean findPrey() {
            // The box reaches PREY_SCAN_RANGE each way horizontally, from 40 below to 2 above the
            // bird.
            AABB area = new AABB(PteraEntity.this.m_20185_() - PREY_SCAN_RANGE, PteraEntity.this.m_20186_() - 40.0D,
                    PteraEntity.this.m_20189_() - PREY_SCAN_RANGE, PteraEntity.this.m_20185_() + PREY_SCAN_RANGE,
                    PteraEntity.this.m_20186_() + 2.0D, PteraEntity.this.m_20189_() + PREY_SCAN_RANGE);
            LivingEntity best = null;
            int bestSurface = 0;
            double bestDistance = Double.MAX_VALUE;
            // Ranks by horizontal distance only, so a fish directly below beats a closer-in-3D one
            // off to the side, as long as surfaceAbove accepts it.
            for (LivingEntity candidate : PteraEntity.this.m_9236_().m_6443_(LivingEntity.class, area, PteraEntity.this::isPreyType)) {
                int surface = PteraEntity.this.surfaceAbove(candidate);
                if (surface == Integer.MIN_VALUE) continue;
                double distance = PteraEntity.this.m_20275_(candidate.m_20185_(), PteraEntity.this.m_20186_(), candidate.m_20189_());
                if (distance < bestDistance) {
                    best = candidate;
                    bestSurface = surface;
                    bestDistance = distance;
                }
            }
            if (best == null) return false;
            this.prey = best;
            this.surfaceY = bestSurface;
            return true;
        }

        private void startDive() {
            this.phase = DIVE;
            this.phaseTicks = 0;
            this.waterTicks = 0;
            // A faster approach keeps its speed, so starting the dive never slows the bird below
            // its current motion.
            PteraEntity.this.diveSpeed = Math.max(DIVE_START_SPEED, (float) PteraEntity.this.m_20184_().m_82553_());
            PteraEntity.this.f_19804_.m_135381_(DIVING, true);
            PteraEntity.this.m_5496_(SoundEvents.f_12232_, 0.6F, 1.4F);

            // Call the pack in: members of the same flock within 24 blocks join the hunt, each
            // after a short random delay so they don't all stoop at the same instant.
            PteraEntity callerHead = PteraEntity.this.leader != null ? PteraEntity.this.leader : PteraEntity.this;
            for (PteraEntity mate : PteraEntity.this.m_9236_().m_6443_(PteraEntity.class,
                    PteraEntity.this.m_20191_().m_82400_(24.0D),
                    o -> o != PteraEntity.this && o.m_6084_()
                            && (o == callerHead || o.leader == callerHead))) {
                // Recruits only mates that are idle, hold no fish and have a cooldown under 600.
                // Each gets a cooldown of 0 and a huntDelay of 5 plus a random extra, but still
                // has to find prey through its own findPrey.
                if (!mate.hunting && !mate.hasFish() && mate.huntCooldown < 600) {
                    mate.huntCooldown = 0;
                    mate.huntDelay = 5 + PteraEntity.this.f_19796_.m_188503_(30);
                }
            }
        }

        private void startClimb(boolean caught) {
            PteraEntity.this.f_19804_.m_135381_(DIVING, false);
            PteraEntity.this.diveSpeed = 0.0F;
            // pop out of the water and power back up.
            Vec3 momentum = PteraEntity.this.m_20184_();
            // Cuts horizontal momentum to 30% and sets vertical speed to 0.35 for the climb out.
            PteraEntity.this.m_20334_(momentum.f_82479_ * 0.3D, 0.35D, momentum.f_82481_ * 0.3D);
            this.phase = CLIMB;
            this.phaseTicks = 0;
            this.cooledDown = true;
            // After a catch the cooldown is 400 plus up to 300 more, which can reach 600 and keep
            // this bird out of the next pack call. After a miss it is 120 plus up to 120 more.
            PteraEntity.this.huntCooldown = caught ? 400 + PteraEntity.this.f_19796_.m_188503_(300) : 120 + PteraEntity.this.f_19796_.m_188503_(120);
        }

        private void catchPrey() {
            if (PteraEntity.this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123769_,
                        this.prey.m_20185_(), this.prey.m_20186_() + this.prey.m_20206_(), this.prey.m_20189_(), 20, 0.4D, 0.1D, 0.4D, 0.2D);
                server.m_8767_(ParticleTypes.f_123795_,
                        this.prey.m_20185_(), this.prey.m_20186_(), this.prey.m_20189_(), 8, 0.3D, 0.2D, 0.3D, 0.05D);
            }
            PteraEntity.this.m_5496_(SoundEvents.f_11917_, 0.8F, 1.1F);
            // The prey is removed through m_146870_ rather than damaged. HAS_FISH then blocks new
            // hunts until tickEating finishes.
            this.prey.m_146870_();
            PteraEntity.this.f_19804_.m_135381_(HAS_FISH, true);
            PteraEntity.this.eatTicks = EAT_TICKS;
        }
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: hunting at 1 can take movement from either flock goal, and following
        // at 3 outranks leading at 4.
        this.f_21345_.m_25352_(1, new DiveHuntGoal());
        this.f_21345_.m_25352_(3, new FlockFollowGoal());
        this.f_21345_.m_25352_(4, new FlockLeadGoal());
    }
}
