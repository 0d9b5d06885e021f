/*
 * Defines a tameable, rideable GeckoLib-animated bird. Wild adults guard a nest, fight intruders
 * and walk home when they stray. Repeated feeding tames one, after which its owner can ride it
 * with a leap, a dash and a timed reckless-pecking mode. Server-side ticking counts down the
 * synced ATTACK_TICK and DASH_TICK and sets RUNNING. The client reads the same values to pick
 * animations and spawn particles, so every accessor must be registered in m_8097_ before any tick
 * reads it.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.Objects;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ai.TameableAIRide;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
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
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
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

public class TerrorBirdEntity extends TamableAnimal implements GeoEntity {
	/**
	 * Taming progress; it is saved under "MeatFeedings" so partial feeding survives a reload, and
	 * it is never reset after taming.
	 */
	private int meatFeedings;
	/**
	 * Countdown from 20 set by startAttackAnim and decremented once per server tick; pecks land
	 * when it reads PECK_HIT_TICK_A (15) or PECK_HIT_TICK_B (5).
	 */
	private static final EntityDataAccessor<Integer> ATTACK_TICK = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Accepts a target only when its type is one of three fixed EntityType constants.
	 */
	public static final Predicate<LivingEntity> PREY_SELECTOR =
			target -> {
				EntityType<?> type = target.m_6095_();
				return type == EntityType.f_20555_ || type == EntityType.f_20517_ || type == EntityType.f_20510_;
			};

	private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
	private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> FOLLOWING_OWNER = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Set on the server whenever the bird has a live target or is following its owner; it selects
	 * the run animation and enables pursuit jumping.
	 */
	private static final EntityDataAccessor<Boolean> RUNNING = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);

	// Nest guarding: wild birds stay within NEST_ROAM_RADIUS of their nest,
	// attack intruders within GUARD_RADIUS and walk home past the leash distance.
	private static final int NEST_ROAM_RADIUS = 18;
	private static final double GUARD_RADIUS = 7.0D;
	/**
	 * Kept squared so it can be compared with m_20238_ directly: 26 × 26 = 676.
	 */
	private static final double NEST_LEASH_SQR = 26.0D * 26.0D;
	@Nullable
	private BlockPos nestPos;

	// Pursuit jumping: when blocked or stuck while running, hop. A jump fired
	// after STUCK_TICKS_TO_BOOST stuck ticks uses BOOSTED_JUMP_MULTIPLIER.
	private static final int STUCK_TICKS_TO_BOOST = 6;
	private static final float BOOSTED_JUMP_MULTIPLIER = 1.45F;
	private static final float MOUNTED_LEAP_MULTIPLIER = 1.5F;
	private static final double LEAP_BASE_SPEED = 0.25D;
	private static final double LEAP_SPEED_GAIN = 2.4D;
	private static final double LEAP_MAX_SPEED = 0.85D;
	private static final int LEAP_COOLDOWN = 20;
	
	/**
	 * Rises by 1 on each barely-moving tick and falls by 2 on each moving tick, never below zero.
	 */
	private int stuckTicks;
	/**
	 * Read only by m_6118_; it is raised just around a jump call and reset to 1.0 right after, so
	 * later jumps are not scaled.
	 */
	private float jumpMultiplier = 1.0F;

	private static final EntityDataAccessor<Boolean> RECKLESS = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Boolean> RECKLESS_READY = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Integer> DASH_TICK = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135028_);

	private static final EntityDataAccessor<Boolean> DASH_READY = SynchedEntityData.m_135353_(TerrorBirdEntity.class, EntityDataSerializers.f_135035_);
	/** Ticks the dash lasts - fixed distance per button press, not held. */
	private static final int DASH_TICKS = 8;
	/** Cooldown after a dash starts, in ticks. */
	private static final int DASH_COOLDOWN = 40;
	/** Horizontal speed during the dash, in blocks per tick. */
	private static final double DASH_SPEED = 0.85D;
	/**
	 * Server-only countdown; DASH_READY mirrors whether it has reached zero so clients can show
	 * readiness.
	 */
	private int dashCooldown;

	/** Direction of the current dash (unit vector on XZ), set at dash start. */
	@Nullable
	private Vec3 dashDirection;

	/** Hard cap on how long reckless pecking can be sustained. */
	private static final int RECKLESS_MAX_TICKS = 200;
	/** Cooldown before you can start another reckless peck session. */
	private static final int RECKLESS_COOLDOWN = 160;
	/** Damage dealt per hit. */
	private static final float RECKLESS_DAMAGE = 5.0F;
	/** Movement speed while reckless pecking, as a fraction of normal mounted speed. */
	private static final double RECKLESS_SPEED_FACTOR = 0.8D;

	// Peck hit area in front of the bird, and the attack ticks at which a peck lands.
	private static final double PECK_REACH = 2.6D;
	private static final double PECK_RADIUS = 1.6D;
	private static final int PECK_HIT_TICK_A = 15;
	private static final int PECK_HIT_TICK_B = 5;
	private static final double RIDER_OFFSET_ADJUST = -0.25D;

	/** Ticks until the next pursuit jump can fire. */
	private int jumpCooldown;
	/**
	 * Remaining ticks of the current reckless session, pre-decremented in tickReckless.
	 */
	private int recklessTicks;
	private int recklessCooldown;
	/** Leap rate limiter. */
	private int hopCooldown;
	private static final int LEAP_FALL_IMMUNITY_TICKS = 120;
	/** Ticks during which the next landing after a leap takes no fall damage. */
	private int leapFallImmunity;
	/** Attack tick seen on the previous client tick, used to spot peck impacts. */
	private int lastPeckTickClient;

	/**
	 * Scales the inherited value by jumpMultiplier, which is 1.0 except during the jump calls in
	 * leap and tickPursuitJump.
	 */
	@Override
	protected float m_6118_() {
		return super.m_6118_() * jumpMultiplier;
	}

	/**
	 * Hops while running when blocked by a wall or when barely moving along
	 * a path.
	 */
	private void tickPursuitJump() {
		if (jumpCooldown > 0) {
			jumpCooldown--;
		}

		// Stuck counting only applies while chasing on land; every other case clears the counter
		// so a stale count can't trigger a boosted hop later.
		if (!isRunning() || m_217005_() || m_20069_()) {
			stuckTicks = 0;
			return;
		}

		// Horizontal step since the previous position. The 0.0004 threshold is a squared distance,
		// so any step under 0.02 blocks per tick counts as barely moving while a path is active.
		double dx = m_20185_() - f_19854_;
		double dz = m_20189_() - f_19856_;
		boolean barelyMoving = !m_21573_().m_26571_()
				&& dx * dx + dz * dz < 0.0004D;

		if (barelyMoving) {
			stuckTicks++;
		} else {
			// Example: after 6 stuck ticks, one moving tick drops the count to 4, so two further
			// stuck ticks are needed to reach the boost again.
			stuckTicks = Math.max(0, stuckTicks - 2);
		}

		// The counter keeps rising while airborne or on cooldown, so a bird stuck through the
		// 10-tick cooldown hops boosted once it ends.
		if (!m_20096_() || jumpCooldown > 0) {
			return;
		}

		// A blocked hop without enough stuck ticks uses 1.0; reaching 6 stuck ticks uses 1.45.
		if (f_19862_ || stuckTicks >= STUCK_TICKS_TO_BOOST) {
			jumpMultiplier = stuckTicks >= STUCK_TICKS_TO_BOOST ? BOOSTED_JUMP_MULTIPLIER : 1.0F;
			m_6135_();
			jumpMultiplier = 1.0F;
			jumpCooldown = 10;
			stuckTicks = 0;
			// Nudge the hop toward the target, or the owner when there is none.
			Entity target = m_5448_() != null ? m_5448_() : m_269323_();
			if (target != null) {
				Vec3 toward = new Vec3(target.m_20185_() - m_20185_(), 0.0D, target.m_20189_() - m_20189_());
				// Skips the push when the target is almost straight above or below, where
				// normalizing a near-zero vector is meaningless.
				if (toward.m_82556_() > 1.0E-4D) {
					Vec3 push = toward.m_82541_().m_82490_(0.2D);
					m_20256_(m_20184_().m_82520_(push.f_82479_, 0.0D, push.f_82481_));
				}
			}
		}
	}

	/**
	 * Sets the nest; wild birds are restricted to roam around it, otherwise
	 * the restriction is cleared.
	 */
	public void setNestPos(@Nullable BlockPos pos) {
		// The restriction is only applied to wild birds; a tame bird, or a null position, clears
		// any existing restriction.
		this.nestPos = pos;
		if (pos != null && !m_21824_()) {
			this.m_21446_(pos, NEST_ROAM_RADIUS);
		} else {
			this.m_147271_();
		}
	}

	@Nullable
	public BlockPos getNestPos() {
		return this.nestPos;
	}

	/**
	 * Only wild adults with a nest guard it; other terror birds and armor stands are never
	 * intruders.
	 */
	private boolean isNestIntruder(LivingEntity entity) {
		if (this.nestPos == null || this.m_21824_() || this.m_6162_()) {
			return false;
		}
		if (entity == this || !entity.m_6084_() || entity instanceof TerrorBirdEntity || entity instanceof ArmorStand) {
			return false;
		}
		// Compares the intruder's block position with the nest, so an intruder within 7 blocks of
		// the nest counts even if the bird itself is far away.
		return entity.m_20183_().m_123314_(this.nestPos, GUARD_RADIUS);
	}

	/**
	 * Scans an 11×5×11 box (605 positions) around the nest, from one block below to three above.
	 * It assumes nestPos is non-null, which the caller checks first.
	 */
	private boolean nestHasEggs() {
		BlockPos min = this.nestPos.m_7918_(-5, -1, -5);
		BlockPos max = this.nestPos.m_7918_(5, 3, 5);
		for (BlockPos pos : BlockPos.m_121940_(min, max)) {
			if (this.m_9236_().m_8055_(pos).m_60713_(ModBlocks.TERRORBIRDEGG.get())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes wild birds whose nest is near the given egg target the attacker.
	 */
	public static void defendNest(Level level, BlockPos eggPos, LivingEntity attacker) {
		// Searches 24 blocks around the egg but only rallies birds whose own nest is within 12
		// blocks of it. Each bird sets the attacker as both m_6703_ and m_6710_, and only if
		// m_6779_ allows it.
		AABB bounds = new AABB(eggPos).m_82400_(24.0D);
		for (TerrorBirdEntity bird : level.m_6443_(TerrorBirdEntity.class, bounds, candidate ->
				!candidate.m_21824_() && candidate.nestPos != null && candidate.nestPos.m_123314_(eggPos, 12.0D))) {
			if (bird.m_6779_(attacker)) {
				bird.m_6703_(attacker);
				bird.m_6710_(attacker);
			}
		}
	}

	/**
	 * Walks a wild bird back to its nest when it has strayed past the leash
	 * distance and has no target.
	 */
	private class ReturnToNestGoal extends Goal {
		/**
		 * Claims only the MOVE flag, so look and target goals keep running while it walks home.
		 */
		ReturnToNestGoal() {
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean m_8036_() {
			// Starts past 26 blocks but keeps going until within 8 blocks, so the bird doesn't
			// stop right at the leash edge and trigger again at once.
			return nestPos != null
					&& !TerrorBirdEntity.this.m_21824_()
					&& TerrorBirdEntity.this.m_5448_() == null
					&& !TerrorBirdEntity.this.m_20159_()
					&& TerrorBirdEntity.this.m_20238_(Vec3.m_82539_(nestPos)) > NEST_LEASH_SQR;
		}

		@Override
		public boolean m_8045_() {
			// Also ends when the navigation path finishes, or as soon as a target appears, letting
			// the attack goals take over.
			return nestPos != null
					&& !TerrorBirdEntity.this.m_21573_().m_26571_()
					&& TerrorBirdEntity.this.m_5448_() == null
					&& TerrorBirdEntity.this.m_20238_(Vec3.m_82539_(nestPos)) > 8.0D * 8.0D;
		}

		@Override
		public void m_8056_() {
			// Aims at the centre of the nest block at walking speed 1.0.
			TerrorBirdEntity.this.m_21573_().m_26519_(
					nestPos.m_123341_() + 0.5D,
					nestPos.m_123342_(),
					nestPos.m_123343_() + 0.5D,
					1.0D);
		}
	}

	/**
	 * Base values only; m_7105_ overwrites health, attack and speed according to its tamed flag.
	 */
	public static AttributeSupplier.Builder setAttributes() {
		return TamableAnimal.m_21552_()
				.m_22268_(Attributes.f_22276_, 40.0D)
				.m_22268_(Attributes.f_22281_, 4.0D)
				.m_22268_(Attributes.f_22283_, 2.0D)
				.m_22268_(Attributes.f_22279_, 0.2F);
	}

	public TerrorBirdEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
		super(entityType, level);
		this.m_274367_(1.0F);
	}

	/**
	 * Lowers the seat by 0.25 from the inherited height.
	 */
	@Override
	public double m_6048_() {
		return super.m_6048_() + RIDER_OFFSET_ADJUST;
	}

	/**
	 * A lower number wins in the goal selectors. Riding, breeding and melee share priority 2,
	 * below floating and sitting. Nest defence is the lowest-priority target goal, behind owner
	 * defence and retaliation.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 2.6D, false));
		this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(3, new TerrorBirdFollowOwnerGoal(this, 3.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(4, new ReturnToNestGoal());
		this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
		// Registered with 3.0 as its second argument, the same speed modifier passed to the
		// follow-owner goal.
		this.f_21345_.m_25352_(2, new TameableAIRide(this, 3.0D));

		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		// Uses isNestIntruder as the target filter, so any living entity near the nest can be
		// picked, not only players.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 5, false, false, this::isNestIntruder));

		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
	}

	/**
	 * Each melee attempt restarts the 20-tick attack countdown, so the peck sound and impact
	 * particles follow at 15 and 5 even when the hit itself fails.
	 */
	@Override
	public boolean m_7327_(Entity entity) {
		this.startAttackAnim();
		return super.m_7327_(entity);
	}

	/**
	 * Always produces a new terror bird from this level, whatever the partner.
	 */
	@Nullable
	public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
		return ModEntityTypes.TERRORBIRD.get().m_20615_(this.m_9236_());
	}

	/**
	 * The cooldowns on the first lines tick on both sides because m_7023_, which reads hopCooldown
	 * and calls leap, can run on whichever side controls the ridden bird.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();

		// Counts down 120 ticks after a leap; if no landing happens in that window, the immunity
		// lapses.
		if (hopCooldown > 0) hopCooldown--;
		if (leapFallImmunity > 0) leapFallImmunity--;

		// Client side: visual effects driven only by synced values.
		if (this.m_9236_().f_46443_) {
			tickPeckImpactParticles();
			tickDashClient();
		}

		if (!this.m_9236_().m_5776_()) {
			// Decremented before tickReckless reads it, so the reckless loop sees 19 on the first
			// tick after a restart to 20.
			if (this.getAttackTick() > 0) {
				this.m_20088_().m_135381_(ATTACK_TICK, this.getAttackTick() - 1);
			}

			LivingEntity target = this.m_5448_();
			// Following the owner also counts as running, so a following bird uses the run
			// animation and pursuit hops.
			boolean running = (target != null && target.m_6084_()) || this.f_19804_.m_135370_(FOLLOWING_OWNER);
			if (running != this.isRunning()) {
				this.f_19804_.m_135381_(RUNNING, running);
			}

			// Order matters: pursuit jumping needs RUNNING from just above, and tickReckless may
			// restart ATTACK_TICK before the sound check below reads it.
			tickPursuitJump();
			tickReckless();
			tickDash();

			// Peck sound for ordinary attacks; reckless strikes play their own.
			if (!this.isRecklessPecking() && (this.getAttackTick() == PECK_HIT_TICK_A || this.getAttackTick() == PECK_HIT_TICK_B)) {
				this.playPeckSound();
			}

			// Forget the nest once no eggs remain around it.
			if (this.nestPos != null
					&& !this.m_21824_()
					&& this.f_19797_ % 200 == 0
					&& this.m_9236_().m_46805_(this.nestPos)
					&& !nestHasEggs()) {
				// Checked only every 200 ticks because nestHasEggs scans 605 blocks. Clearing the
				// nest also lifts the roaming restriction.
				this.setNestPos(null);
			}
		}
	}

	/**
	 * Mounted leap: a boosted jump with a forward burst in the direction of
	 * travel, or the facing direction when standing still.
	 */
	private void leap() {
		// Fires a jump at 1.5× the normal power, then restores 1.0 at once.
		jumpMultiplier = MOUNTED_LEAP_MULTIPLIER;
		m_6135_();
		jumpMultiplier = 1.0F;
		// Horizontal launch speed grows with current speed, clamped between
		// the base and maximum leap speeds.
		Vec3 now = m_20184_();
		// Example: a horizontal speed of 0.2 gives 0.2 × 2.4 + 0.25 = 0.73. A speed of 0.3 gives
		// 0.97, which is clamped to 0.85. Standing still gives 0.25 in the facing direction.
		double horizontal = Math.sqrt(now.f_82479_ * now.f_82479_ + now.f_82481_ * now.f_82481_);
		Vec3 dir;
		// Below 0.02 the motion direction is unreliable, so the yaw in radians is used as (−sin,
		// 0, cos) instead.
		if (horizontal > 0.02D) {
			dir = new Vec3(now.f_82479_ / horizontal, 0.0D, now.f_82481_ / horizontal);
		} else {
			float yaw = this.m_146908_() * ((float)Math.PI / 180F);
			dir = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
		}
		// Replaces only the horizontal velocity and keeps the vertical speed the jump just set.
		double speed = Mth.m_14008_(horizontal * LEAP_SPEED_GAIN + LEAP_BASE_SPEED, LEAP_BASE_SPEED, LEAP_MAX_SPEED);
		this.m_20334_(dir.f_82479_ * speed, now.f_82480_, dir.f_82481_ * speed);
		// hopCooldown blocks another leap for 20 ticks; the fall immunity covers the landing.
		hopCooldown = LEAP_COOLDOWN;
		leapFallImmunity = LEAP_FALL_IMMUNITY_TICKS;
		this.m_5496_(SoundEvents.f_11979_, 0.8F, 0.8F);
		// Dust is spawned only on a server level, which broadcasts it, and only when the block
		// below isn't excluded by m_60795_.
		if (this.m_9236_() instanceof ServerLevel server) {
			BlockState takeoff = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
			if (!takeoff.m_60795_()) {
				server.m_8767_(
						new BlockParticleOption(ParticleTypes.f_123794_, takeoff),
						this.m_20185_(), this.m_20186_() + 0.1D, this.m_20189_(),
						10, 0.5D, 0.1D, 0.5D, 0.1D);
			}
		}
	}

	/** The first landing after a leap takes no fall damage. */
	@Override
	public boolean m_142535_(float distance, float damageMultiplier, DamageSource damageSource) {
		// The first fall checked after a leap clears the immunity even if that fall was tiny, so
		// any later fall deals normal damage.
		if (leapFallImmunity > 0) {
			leapFallImmunity = 0;
			return false;
		}
		return super.m_142535_(distance, damageMultiplier, damageSource);
	}

	/** Whether a dash is in progress. */
	public boolean isDashing() {
		return this.f_19804_.m_135370_(DASH_TICK) > 0;
	}

	public boolean isDashReady() {
		return this.f_19804_.m_135370_(DASH_READY);
	}

	/**
	 * Refused while on cooldown, already dashing, sitting, or not ridden by the owner. The
	 * direction is chosen the same way as in leap.
	 */
	public void dash() {
		if (dashCooldown > 0 || isDashing() || !this.riderIsOwner() || this.isSitting()) {
			return;
		}
		// The direction is fixed here for the whole dash. For example, 8 ticks × 0.85 blocks moves
		// about 6.8 blocks horizontally when nothing is in the way.
		Vec3 now = this.m_20184_();
		double horizontal = Math.sqrt(now.f_82479_ * now.f_82479_ + now.f_82481_ * now.f_82481_);
		if (horizontal > 0.02D) {
			this.dashDirection = new Vec3(now.f_82479_ / horizontal, 0.0D, now.f_82481_ / horizontal);
		} else {
			float yaw = this.m_146908_() * ((float)Math.PI / 180F);
			this.dashDirection = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
		}
		this.f_19804_.m_135381_(DASH_TICK, DASH_TICKS);
		// The cooldown counts from the start, so the next dash is possible 32 ticks after this one
		// ends.
		dashCooldown = DASH_COOLDOWN;
		this.m_5496_(SoundEvents.f_12232_, 0.8F, 1.4F);
	}

	/**
	 * Server-side countdown. If the owner dismounts mid-dash, the count is forced to 1 so the dash
	 * ends this tick.
	 */
	private void tickDash() {
		if (dashCooldown > 0) {
			dashCooldown--;
		}
		boolean ready = dashCooldown <= 0;
		if (ready != this.isDashReady()) {
			this.f_19804_.m_135381_(DASH_READY, ready);
		}
		int ticks = this.f_19804_.m_135370_(DASH_TICK);
		if (ticks > 0) {
			if (!this.riderIsOwner()) {
				ticks = 1;
			}
			this.f_19804_.m_135381_(DASH_TICK, ticks - 1);
			// Clearing the direction at zero makes the next dash, or a client seeing DASH_TICK
			// again, pick a fresh one.
			if (ticks - 1 <= 0) {
				dashDirection = null;
			}
		}
	}

	/**
	 * dashDirection is not synced, so the client derives its own from local motion or facing the
	 * first time it sees DASH_TICK above zero.
	 */
	private void tickDashClient() {
		if (!this.isDashing()) {
			dashDirection = null;
			return;
		}
		if (dashDirection == null) {
			Vec3 now = this.m_20184_();
			double horizontal = Math.sqrt(now.f_82479_ * now.f_82479_ + now.f_82481_ * now.f_82481_);
			if (horizontal > 0.02D) {
				dashDirection = new Vec3(now.f_82479_ / horizontal, 0.0D, now.f_82481_ / horizontal);
			} else {
				float yaw = this.m_146908_() * ((float)Math.PI / 180F);
				dashDirection = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
			}
		}
		// No trail when the block under the bird passes m_60795_.
		BlockState ground = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
		if (ground.m_60795_()) {
			return;
		}
		// Five particles per tick, placed 0.8 blocks behind the bird and drifting backward at 0.15
		// against the dash direction.
		for (int i = 0; i < 5; i++) {
			this.m_9236_().m_7106_(
					new BlockParticleOption(ParticleTypes.f_123794_, ground),
					this.m_20185_() + this.f_19796_.m_188583_() * 0.5D - dashDirection.f_82479_ * 0.8D,
					this.m_20186_() + 0.1D,
					this.m_20189_() + this.f_19796_.m_188583_() * 0.5D - dashDirection.f_82481_ * 0.8D,
					-dashDirection.f_82479_ * 0.15D, 0.08D, -dashDirection.f_82481_ * 0.15D);
		}
	}

	public boolean isRecklessPecking() {
		return this.f_19804_.m_135370_(RECKLESS);
	}

	public boolean isRecklessReady() {
		return this.f_19804_.m_135370_(RECKLESS_READY);
	}

	/**
	 * Only the owner counts; any other rider disables dash and reckless pecking.
	 */
	private boolean riderIsOwner() {
		return this.m_6688_() instanceof Player player && this.m_21830_(player);
	}

	/**
	 * Starts or stops reckless pecking. Starting needs the owner riding, the
	 * cooldown to be over and the bird not sitting; it then runs for up to
	 * RECKLESS_MAX_TICKS.
	 */
	public void toggleRecklessPeck() {
		// Toggling off early still starts the full 160-tick cooldown through endReckless.
		if (this.isRecklessPecking()) {
			endReckless();
		} else if (recklessCooldown <= 0 && this.riderIsOwner() && !this.isSitting()) {
			this.f_19804_.m_135381_(RECKLESS, true);
			recklessTicks = RECKLESS_MAX_TICKS;
			this.startAttackAnim();
			this.m_5496_(SoundEvents.f_12227_, 0.8F, 0.6F);
		}
	}

	/**
	 * Every way a session ends, whether by toggle, timeout or rider change, goes through here, so
	 * the cooldown always applies.
	 */
	private void endReckless() {
		this.f_19804_.m_135381_(RECKLESS, false);
		recklessCooldown = RECKLESS_COOLDOWN;
	}

	/** The spot in front of the bird where the beak strikes. */
	private Vec3 peckPoint() {
		// Uses the body rotation f_20883_ rather than m_146908_, placing the point 2.6 blocks
		// ahead along (−sin, 0, cos).
		float yaw = this.f_20883_ * ((float)Math.PI / 180F);
		return this.m_20182_().m_82520_(-Mth.m_14031_(yaw) * PECK_REACH, 0.0D, Mth.m_14089_(yaw) * PECK_REACH);
	}

	/**
	 * The ready flag is written only when it changes. A session ends on its 200th tick, or as soon
	 * as the owner stops riding.
	 */
	private void tickReckless() {
		if (recklessCooldown > 0) {
			recklessCooldown--;
		}
		boolean ready = recklessCooldown <= 0;
		if (ready != this.isRecklessReady()) {
			this.f_19804_.m_135381_(RECKLESS_READY, ready);
		}

		if (!this.isRecklessPecking()) {
			return;
		}
		// Pre-decrement: the start sets 200, so the 200th call reaches zero and ends the session.
		if (!this.riderIsOwner() || --recklessTicks <= 0) {
			this.endReckless();
			return;
		}

		// Restart the peck animation whenever it runs out.
		if (this.getAttackTick() <= 1) {
			this.startAttackAnim();
		}
		// ATTACK_TICK cycles 20 to 1 and is then restarted, so each cycle of about 19 ticks
		// produces two strikes, at 15 and at 5.
		int tick = this.getAttackTick();
		if (tick == PECK_HIT_TICK_A || tick == PECK_HIT_TICK_B) {
			recklessStrike();
		}
	}

	/**
	 * Whether a reckless peck may hit the target: never itself, anything
	 * sharing its vehicle, its owner, its allies, dead entities or tamed
	 * pets of the same owner.
	 */
	private boolean canPeckHit(LivingEntity target) {
		// m_20363_ excludes anything sharing the bird's vehicle, which covers the rider.
		if (target == this || !target.m_6084_() || this.m_20363_(target) || target == this.m_269323_()) {
			return false;
		}
		if (this.m_7307_(target)) {
			return false;
		}
		if (target instanceof TamableAnimal tamable && tamable.m_21824_()
				&& Objects.equals(tamable.m_21805_(), this.m_21805_())) {
			return false;
		}
		return true;
	}

	/**
	 * Strikes everything passing canPeckHit in a box 3.2 × 2.5 × 3.2 blocks, centred on the peck
	 * point and spanning 0.5 below to 2.0 above the bird's feet.
	 */
	private void recklessStrike() {
		Vec3 point = this.peckPoint();
		AABB area = new AABB(
				point.f_82479_ - PECK_RADIUS, this.m_20186_() - 0.5D, point.f_82481_ - PECK_RADIUS,
				point.f_82479_ + PECK_RADIUS, this.m_20186_() + 2.0D, point.f_82481_ + PECK_RADIUS);

		// Damage is credited to the rider when there is one.
		DamageSource source = this.m_6688_() instanceof Player player
				? this.m_269291_().m_269075_(player)
				: this.m_269291_().m_269333_(this);

		// The peck sound below plays once per strike, even when nothing is hit.
		for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, area, this::canPeckHit)) {
			// Targets that refuse the damage get no knockback and no retaliation.
			if (!target.m_6469_(source, RECKLESS_DAMAGE)) {
				continue;
			}
			// Knock the target away from the bird with a slight upward lift.
			Vec3 away = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
			if (away.m_82556_() > 1.0E-4D) {
				Vec3 push = away.m_82541_().m_82490_(0.3D);
				target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.12D, push.f_82481_));
				target.f_19864_ = true;
			}
			// Struck untamed mobs retaliate against the rider, or against the
			// bird when they can't attack the rider.
			if (target instanceof Mob mob && !(mob instanceof TamableAnimal tamable && tamable.m_21824_())) {
				LivingEntity threat = this.m_6688_() instanceof Player rider ? rider : this;
				if (!mob.m_6779_(threat)) {
					threat = this;
				}
				if (mob.m_6779_(threat)) {
					mob.m_6703_(threat);
					mob.m_6710_(threat);
				}
			}
		}
		this.playPeckSound();
	}

	private void playPeckSound() {
		this.m_5496_(SoundEvents.f_12314_, 0.7F, 0.9F);
	}

	/**
	 * Places impact particles at the beak's strike tick. The peck sound
	 * itself is driven server-side from the synced attack tick.
	 */
	private void tickPeckImpactParticles() {
		// The client can miss individual values between syncs. Example: seeing 17 then 14 still
		// fires once for tick 15, because 17 > 15 and 14 ≤ 15.
		int tick = this.getAttackTick();
		// Fires once when the synced attack tick steps onto or past an impact
		// tick, detected as "was above, now at or below".
		if (tick > 0 && ((lastPeckTickClient > PECK_HIT_TICK_A && tick <= PECK_HIT_TICK_A)
				|| (lastPeckTickClient > PECK_HIT_TICK_B && tick <= PECK_HIT_TICK_B))) {
			Vec3 point = this.peckPoint();
			// Probe down a few blocks to find the ground under the beak point.
			for (int i = 0; i <= 3; i++) {
				// Checks up to four blocks, from the bird's height down to three below it, at the
				// beak's X and Z.
				BlockPos probe = BlockPos.m_274561_(point.f_82479_, this.m_20186_() - i, point.f_82481_);
				BlockState ground = this.m_9236_().m_8055_(probe);
				// Only solid ground with an empty fluid state gets particles; the first match
				// wins.
				if (!ground.m_60795_() && ground.m_60819_().m_76178_()) {
					for (int n = 0; n < 6; n++) {
						this.m_9236_().m_7106_(
								new BlockParticleOption(ParticleTypes.f_123794_, ground),
								point.f_82479_ + this.f_19796_.m_188583_() * 0.2D, probe.m_123342_() + 1.05D,
								point.f_82481_ + this.f_19796_.m_188583_() * 0.2D,
								this.f_19796_.m_188583_() * 0.04D, 0.08D + this.f_19796_.m_188500_() * 0.08D,
								this.f_19796_.m_188583_() * 0.04D);
					}
					break;
				}
			}
		}
		// Updated every tick, including while the countdown is at zero, so a new attack restarting
		// at 20 is seen as coming from above.
		lastPeckTickClient = tick;
	}

	/**
	 * Synced value read by both sides: the server for strike timing and the client for animation
	 * and particles.
	 */
	public int getAttackTick() {
		return this.m_20088_().m_135370_(ATTACK_TICK);
	}

	/**
	 * Restarts the countdown even mid-peck, which the reckless loop relies on.
	 */
	public void startAttackAnim() {
		this.m_20088_().m_135381_(ATTACK_TICK, 20);
	}

	public boolean isRunning() {
		return this.f_19804_.m_135370_(RUNNING);
	}

	/**
	 * Mirrors whether the goal is active into FOLLOWING_OWNER, which m_8119_ turns into RUNNING.
	 */
	public class TerrorBirdFollowOwnerGoal extends FollowOwnerGoal {
		public TerrorBirdFollowOwnerGoal(TamableAnimal animal, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
			super(animal, speedModifier, startDistance, stopDistance, canFly);
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			TerrorBirdEntity.this.f_19804_.m_135381_(FOLLOWING_OWNER, true);
		}

		@Override
		public void m_8041_() {
			super.m_8041_();
			TerrorBirdEntity.this.f_19804_.m_135381_(FOLLOWING_OWNER, false);
		}
	}

	/**
	 * Order of precedence: run, then walk, then sit, then idle. Sitting shows only while not
	 * moving.
	 */
	public PlayState predicate(AnimationState<TerrorBirdEntity> event) {
		if (event.isMoving() && (TerrorBirdEntity.this.m_217005_() || isRunning())) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("run"));
			return PlayState.CONTINUE;
		}
		if (event.isMoving()) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
			return PlayState.CONTINUE;
		}
		if (this.isSitting()) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("sit"));
			return PlayState.CONTINUE;
		}
		event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
		return PlayState.CONTINUE;
	}

	/**
	 * Loops the peck animation for as long as the attack countdown is above zero, and stops it
	 * otherwise.
	 */
	private PlayState peckPredicate(AnimationState<TerrorBirdEntity> event) {
		if (this.getAttackTick() > 0) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("peck"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Refuses creepers and ghasts, the owner's own wolves, players the owner's m_7099_ rejects,
	 * horses passing m_30614_, and tamed tamable animals. Anything else is allowed.
	 */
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

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The integer is the GeckoLib transition time in ticks. Movement blends over 8 ticks; the
		// separate peck layer switches over 2 so it can overlay movement.
		controllers.add(new AnimationController<>(this, "controller", 8, this::predicate));
		controllers.add(new AnimationController<>(this, "peckController", 2, this::peckPredicate));
	}

	@Nullable
	@Override
	public LivingEntity m_6688_() {
		// Returns the first Player passenger; other passengers never control the bird.
		for (Entity passenger : this.m_20197_()) {
			if (passenger instanceof Player rider) {
				return rider;
			}
		}
		return null;
	}

	@Override
	public boolean m_6109_() {
		// Any player rider takes control, not only the owner; m_7023_ then applies rider input
		// only for the owner.
		return this.m_6688_() instanceof Player || super.m_6109_();
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		LivingEntity passenger = this.m_6688_();
		// Rider steering applies only to the owner. Any other case falls through to ordinary
		// movement.
		if (this.m_20160_() && passenger instanceof Player rider && this.m_21830_(rider)) {
			double strafe = passenger.f_20900_;
			double forward = passenger.f_20902_;
			// The sum of absolute inputs is capped at 1, so diagonal input is not faster than
			// straight input.
			double inputMagnitude = Math.min(Math.abs(forward) + Math.abs(strafe), 1);
			if (inputMagnitude > 1e-4) {
				// Turns input into a heading relative to the rider's head. Pure forward (1, 0)
				// gives atan2 = 90°, which minus 90 equals the rider's yaw. Pure strafe (0, 1)
				// gives rider yaw − 90.
				this.f_20885_ = passenger.f_20885_ + (float) (Mth.m_14136_(forward, strafe) * 57.29577951308232D) - 90;
				// Eases m_146908_ toward that heading with a step of 6 rather than snapping.
				this.m_146922_(Mth.m_14094_(this.f_20885_, this.m_146908_(), 6));
			}
			if (this.m_6109_()) {
				double movementSpeed = this.m_21133_(Attributes.f_22279_);
				// Reckless pecking slows the bird to 80%; for example, a speed attribute of 0.2
				// becomes 0.16.
				this.m_7910_((float) (movementSpeed * (this.isRecklessPecking() ? RECKLESS_SPEED_FACTOR : 1.0D)));
				this.m_6858_(inputMagnitude > 1e-4);
				// Leaps only from the ground and at most once per 20 ticks, while
				// passenger.f_20899_ is set.
				if (passenger.f_20899_ && this.m_20096_() && hopCooldown <= 0) {
					leap();
				}
				// The dash overwrites horizontal velocity every tick before the inherited movement
				// runs, so steering input can't bend it.
				if (this.isDashing() && dashDirection != null) {
					Vec3 now = this.m_20184_();
					this.m_20334_(dashDirection.f_82479_ * DASH_SPEED, now.f_82480_, dashDirection.f_82481_ * DASH_SPEED);
					this.m_6858_(true);
				}
				super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
			} else {
				// When this side doesn't control the bird, velocity is zeroed.
				this.m_20256_(Vec3.f_82478_);
			}
			this.m_267651_(true);
			return;
		}
		super.m_7023_(travelVector);
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.factory;
	}

	/**
	 * Every step plays the same quiet sound, whatever the block.
	 */
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(SoundEvents.f_11834_, 0.15F, 1.0F);
	}

	protected SoundEvent m_5592_() {
		return SoundEvents.f_12229_;
	}

	/**
	 * This volume is also passed when feeding sounds play in m_6071_.
	 */
	protected float m_6121_() {
		return 0.2F;
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();

		// super.m_6071_ has already run at this point. Its result is used below to decide whether
		// the owner mounts, and is returned when the click falls through.
		InteractionResult superResult = super.m_6071_(player, hand);

		// Breeding food has gone to super.m_6071_ above; its result is returned. It is checked
		// before the taming item, so an item matching both is treated as food.
		if (this.m_6898_(itemstack)) {
			return superResult;
		}
		// Tamed birds heal from the taming item; untamed ones are tamed after repeated feedings.
		else if (this.m_21824_() && itemstack.m_150930_(Items.f_42579_)) {
			// Heals 5 health per item, and only below maximum health; at full health the item is
			// not consumed.
			if (this.m_21223_() < this.m_21233_()) {
				this.m_142075_(player, hand, itemstack);
				this.m_146850_(GameEvent.f_157806_);
				this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
				this.m_5634_(5.0F);
				return InteractionResult.SUCCESS;
			} else {
				return InteractionResult.PASS;
			}
		}
		else if (!this.m_21824_() && item == Items.f_42579_) {

			this.m_142075_(player, hand, itemstack);
			this.m_146850_(GameEvent.f_157806_);
			this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
			// The counter is increased before the check, so the 13th feeding tames the bird (13 >
			// 12). Earlier feedings broadcast event 6 instead of 7.
			this.meatFeedings++;
			if (this.meatFeedings > 12) {
				this.m_21828_(player);
				this.m_9236_().m_7605_(this, (byte) 7);
			} else this.m_9236_().m_7605_(this, (byte) 6);
			return InteractionResult.SUCCESS;
		}
		else if (player.m_6144_() && this.m_21824_() && !this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {
			// Sneaking with the main hand toggles sitting on tamed birds.
			this.setSitting(!this.isSitting());
			return InteractionResult.SUCCESS;
		}

		// Mounting happens only when neither the item's own interaction nor the inherited handler
		// succeeded.
		InteractionResult result = itemstack.m_41647_(player, this, hand);
		if (result != InteractionResult.SUCCESS && superResult != InteractionResult.SUCCESS) {
			// Only the owner mounts, and only with a non-food item, when not sneaking, when the
			// bird is an adult and when it is not sitting.
			if (this.m_21824_() && this.m_21830_(player) && !this.m_6898_(itemstack) && !player.m_6144_() && !this.m_6162_() && !this.isSitting()) {
				player.m_20329_(this);
				return InteractionResult.SUCCESS;
			}
		}
		return superResult;
	}

	/**
	 * setNestPos consults m_21824_ here, after super has loaded the saved state, and reapplies the
	 * roaming restriction for wild birds.
	 */
	public void m_7378_(CompoundTag compoundTag) {
		super.m_7378_(compoundTag);
		this.setSitting(compoundTag.m_128471_("isSitting"));
		this.meatFeedings = compoundTag.m_128451_("MeatFeedings");

		// The key exists only when a nest was saved; a missing key leaves nestPos null.
		if (compoundTag.m_128441_("NestPos")) {
			this.setNestPos(NbtUtils.m_129239_(compoundTag.m_128469_("NestPos")));
		}
	}

	/**
	 * Writes the nest only when set, matching the presence check on load.
	 */
	public void m_7380_(CompoundTag compoundTag) {
		super.m_7380_(compoundTag);
		compoundTag.m_128379_("isSitting", this.isSitting());
		compoundTag.m_128405_("MeatFeedings", this.meatFeedings);

		if (this.nestPos != null) {
			compoundTag.m_128365_("NestPos", NbtUtils.m_129224_(this.nestPos));
		}
	}

	/**
	 * RECKLESS_READY and DASH_READY start true, so a new bird can use both abilities at once.
	 */
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SITTING, false);
		this.m_20088_().m_135372_(ATTACK_TICK, 0);
		this.f_19804_.m_135372_(FOLLOWING_OWNER, false);
		this.f_19804_.m_135372_(RUNNING, false);
		this.f_19804_.m_135372_(RECKLESS, false);
		this.f_19804_.m_135372_(RECKLESS_READY, true);
		this.f_19804_.m_135372_(DASH_TICK, 0);
		this.f_19804_.m_135372_(DASH_READY, true);
	}

	/**
	 * Writes this class's synced flag and the inherited one, so SitWhenOrderedToGoal and the sit
	 * animation agree.
	 */
	public void setSitting(boolean pSitting) {
		this.f_19804_.m_135381_(SITTING, pSitting);
		super.m_21839_(pSitting);
	}

	public boolean isSitting() {
		return this.f_19804_.m_135370_(SITTING);
	}
	@Override
	public Team m_5647_() {
		return super.m_5647_();
	}

	public boolean m_6573_(Player player) {
		return false;
	}

	/**
	 * Only glyptodon meat counts as breeding food, which also makes it take the first branch of
	 * m_6071_.
	 */
	public boolean m_6898_(ItemStack stack) {
		return stack.m_41720_() == ModItems.GLYPTODONMEAT.get();
	}

	/**
	 * When the flag is true, the nest and roaming restriction are dropped and stats become 45
	 * health, 4 attack and 0.2 speed; when false, 30, 2.5 and 0.1.
	 */
	public void m_7105_(boolean tamed) {
		super.m_7105_(tamed);
		if (tamed) {
			this.nestPos = null;
			this.m_147271_();
			this.m_21051_(Attributes.f_22276_).m_22100_(45.0D);
			this.m_21051_(Attributes.f_22281_).m_22100_(4.0D);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.2F);
		} else {
			this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
			this.m_21051_(Attributes.f_22281_).m_22100_(2.5D);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.1F);
		}
	}

	/**
	 * Both overrides return a fixed 10.
	 */
	public int m_8085_() {
		return 10;
	}

	public int m_8132_() {
		return 10;
	}
}
