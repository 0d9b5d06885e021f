/*
 * Defines a herding animal whose goals share per-entity state: an alarm target and countdown, a
 * forage cooldown, and two synced flags for sleeping and foraging. Being hurt, or starting to
 * flee, copies the alarm to every living herd mate within 20 blocks. While the alarm runs, the
 * avoid range widens and foraging is blocked or cut short. m_8107_ counts the timers down on each
 * call. The herd centre, averaged from mates in a 28-block box, steers the cohesion and stroll
 * goals, and the GeckoLib predicate picks walk, sleep or idle from movement and the sleeping flag.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;
import net.minecraft.world.level.gameevent.GameEvent;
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

public class ProtoceratopsEntity extends Animal implements GeoEntity
{
	/**
	 * Synced flag read by m_5803_ and set by SleepGoal. It is also saved under "Sleeping" so a
	 * loaded entity keeps its state.
	 */
	private static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(ProtoceratopsEntity.class, EntityDataSerializers.f_135035_);

	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		// Both flags start false. FORAGING is declared further down, but static fields are all
		// initialized when the class loads, before any instance exists, so it is already set here.
		this.f_19804_.m_135372_(SLEEPING, false);
		this.f_19804_.m_135372_(FORAGING, false);
	}

	public static boolean checkProtoSpawnRules(EntityType<ProtoceratopsEntity> protoceratopsEntityEntityType, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource)
	{
		// Spawning needs the base check plus a block below carrying tag f_13029_, the same tag
		// ForageGoal accepts as diggable ground.
		return m_186209_(levelAccessor, blockPos) && levelAccessor.m_8055_(blockPos.m_7495_()).m_204336_(BlockTags.f_13029_);
	}

	@Override
	public int m_8085_()
	{
		return 10;
	}
	@Override
	public int m_8132_()
	{
		return 10;
	}

	/**
	 * Countdown in ticks, drawn from 6000 to 11999, that m_8107_ runs down before dropping
	 * PROTOSHED. It is re-drawn from the same range after each drop.
	 */
	public int eggTime = this.f_19796_.m_188503_(6000) + 6000;
	/**
	 * The GeckoLib cache handed back by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
	private AgeableMob AgeableMob;

	/**
	 * Horizontal half-size of the box herdMates searches. The vertical half-size is fixed at 8.
	 */
	private static final double HERD_RANGE = 28.0;
	/**
	 * herdCentre distance below which HerdCohesionGoal stays idle.
	 */
	private static final double HERD_COMFORT = 6.0;
	/**
	 * Largest distance from the herd centre that HerdStrollGoal accepts before pulling a stroll
	 * point back.
	 */
	private static final double HERD_MAX_WANDER = 9.0;

	private static final double AVOID_PLAYER_RANGE = 12.0;
	private static final double AVOID_MOB_RANGE = 8.0;
	private static final double ALARM_RANGE = 24.0;
	private static final int ALARM_TICKS = 80;
	private static final int HIT_ALARM_TICKS = 140;
	private static final double AVOID_WALK_SPEED = 1.3;
	private static final double AVOID_RUN_SPEED = 1.8;

	/**
	 * Set by m_6469_ and SkittishGoal, and counted down in m_8107_. While alarmTicks > 0,
	 * shouldAvoid flees this entity out to ALARM_RANGE, and ForageGoal neither starts nor
	 * continues.
	 */
	@Nullable private LivingEntity alarmThreat;
	private int alarmTicks;

	public ProtoceratopsEntity(EntityType<? extends Animal> pEntityType, Level pLevel)
	{
		super(pEntityType, pLevel);
	}

	public static AttributeSupplier.Builder setAttributes()
	{
		return Animal.m_21552_()
				.m_22268_(Attributes.f_22276_, 10)
				.m_22268_(Attributes.f_22279_, 0.21)
				.m_22268_(Attributes.f_22277_, 32D);
	}

	@Override
	protected void m_8099_()
	{
		// Adds the movement goals, each with a numeric priority. Some priorities are shared, such
		// as 4 for ChewScrubGoal, FollowParentGoal, HerdStrollGoal and ForageGoal.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(4, new ChewScrubGoal(this));
		this.f_21345_.m_25352_(2, new BreedGoal(this, 1));
		this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
		this.f_21345_.m_25352_(4, new HerdStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(2, new SkittishGoal());
		this.f_21345_.m_25352_(4, new ForageGoal());
		this.f_21345_.m_25352_(3, new HerdCohesionGoal());
		this.f_21345_.m_25352_(3, new SleepGoal(200));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		// Fight back when wounded
		this.f_21346_.m_25352_(7, new HurtByTargetGoal(this).m_26044_());
	}

	@Override
	public int m_5792_()
	{
		return 10;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount)
	{
		boolean hurt = super.m_6469_(source, amount);
		// The alarm is raised only when the hit registered, f_46443_ is false, and the source
		// entity is living and not another of this species. Kin fighting back therefore never
		// starts a stampede.
		if (hurt && !m_9236_().f_46443_ && source.m_7639_() instanceof LivingEntity attacker && !(attacker instanceof ProtoceratopsEntity))
		{
			this.alarmThreat = attacker;
			this.alarmTicks = HIT_ALARM_TICKS;
			for (ProtoceratopsEntity mate : herdMates())
			{
				// m_20280_ is compared against squared ranges elsewhere in this class, so 400.0
				// means mates within 20 blocks. They get the longer 140-tick alarm.
				if (mate.m_20280_(this) <= 400.0)
				{
					mate.alarmThreat = attacker;
					mate.alarmTicks = HIT_ALARM_TICKS;
				}
			}
		}
		return hurt;
	}

	private List<ProtoceratopsEntity> herdMates()
	{
		// Returns every other living member of the species inside the box, which extends 28 blocks
		// on x and z and 8 on y. The list may be empty.
		return m_9236_().m_6443_(ProtoceratopsEntity.class, this.m_20191_().m_82377_(HERD_RANGE, 8, HERD_RANGE),
				e -> e != this && e.m_6084_());
	}

	@Nullable private Vec3 herdCentre()
	{
		// Plain average of the mates' positions, excluding this entity. For example, mates at x=0
		// and x=10 give a centre x of 5. The result is null when there are no mates, and both
		// callers treat that as "no herd".
		List<ProtoceratopsEntity> mates = herdMates();
		if (mates.isEmpty()) return null;

		double x = 0, y = 0, z = 0;
		for (ProtoceratopsEntity mate : mates)
		{
			x += mate.m_20185_();
			y += mate.m_20186_();
			z += mate.m_20189_();
		}
		return new Vec3(x / mates.size(), y / mates.size(), z / mates.size());
	}

	private boolean shouldAvoid(LivingEntity e)
	{
		// Checks run in order. Kin, this entity and dead entities never count. An active alarm
		// threat wins next, then players, then mobs.
		if (e instanceof ProtoceratopsEntity || e == this || !e.m_6084_()) return false;

		double distanceSqr = e.m_20280_(this);

		// The alarm widens the range. A player 15 blocks away (225 squared) is ignored under the
		// 144 limit, but is fled when it is the alarm threat (225 ≤ 576).
		if (e == alarmThreat && alarmTicks > 0) return distanceSqr <= ALARM_RANGE * ALARM_RANGE;
		if (e instanceof Player player)
			return !player.m_7500_() && !player.m_5833_() && distanceSqr <= AVOID_PLAYER_RANGE * AVOID_PLAYER_RANGE;
		// Only mobs at least 0.5 wide (by m_20205_) within 8 blocks count. Any other living entity
		// returns false.
		if (e instanceof Mob) return e.m_20205_() >= 0.5f && distanceSqr <= AVOID_MOB_RANGE * AVOID_MOB_RANGE;
		return false;
	}

	private class SkittishGoal extends AvoidEntityGoal<LivingEntity>
	{
		SkittishGoal()
		{
			// The entity search range is ALARM_RANGE, 24 blocks. shouldAvoid then trims this per
			// target, so players and mobs are only fled at 12 and 8 blocks.
			super(ProtoceratopsEntity.this, LivingEntity.class, (float) ALARM_RANGE, AVOID_WALK_SPEED, AVOID_RUN_SPEED, ProtoceratopsEntity.this::shouldAvoid);
		}

		@Override
		public void m_8056_()
		{
			super.m_8056_();
			// f_25016_ is the entity picked by the superclass. The alarm is spread only if one was
			// picked.
			if (f_25016_ == null) return;
			for (ProtoceratopsEntity mate : herdMates())
			{
				if (mate.m_20280_(ProtoceratopsEntity.this) <= 400.0)
				{
					mate.alarmThreat = f_25016_;
					// Fleeing alone spreads the shorter 80-tick alarm. This assignment overwrites
					// a mate's current count, even a longer one from being hit.
					mate.alarmTicks = ALARM_TICKS;
				}
			}
		}
	}

	private static final EntityDataAccessor<Boolean> FORAGING = SynchedEntityData.m_135353_(ProtoceratopsEntity.class, EntityDataSerializers.f_135035_);

	private static final int FORAGE_DIG_TICKS = 40;
	private static final int FORAGE_EAT_TICKS = 20;
	private static final int FORAGE_COOLDOWN = 400;
	/**
	 * Picked uniformly by index. The first two items each appear twice, so each has a 2/7 chance
	 * against 1/7 for the others.
	 */
	private static final Item[] FORAGE_FINDS = {
			Items.f_42398_, Items.f_42398_, Items.f_42404_, Items.f_42404_,
			Items.f_42578_, Items.f_42577_, Items.f_42733_
	};

	/**
	 * Counted down in m_8107_. It is set to 400–799 when a forage ends, and blocks the next one
	 * until it reaches zero.
	 */
	private int forageCooldown;

	public boolean isForaging()
	{
		return this.f_19804_.m_135370_(FORAGING);
	}

	private Vec3 mouthPosition()
	{
		// Converts the body heading from degrees to radians. The point lies 0.7 blocks along the
		// heading and 0.15 above the feet, where ForageGoal emits its particles.
		float yaw = this.f_20883_ * ((float) Math.PI / 180F);
		return new Vec3(this.m_20185_() - Mth.m_14031_(yaw) * 0.7, this.m_20186_() + 0.15, this.m_20189_() + Mth.m_14089_(yaw) * 0.7);
	}

	private class ForageGoal extends Goal
	{
		private int ticks;
		private ItemStack found = ItemStack.f_41583_;

		ForageGoal()
		{
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean m_8036_()
		{
			// Foraging needs no cooldown, no sleep, m_20096_ true and no alarm. It then passes a
			// 1-in-200 roll per check, and the block underfoot must carry one of two tags.
			if (forageCooldown > 0 || m_5803_() || !m_20096_() || alarmTicks > 0 || f_19796_.m_188503_(200) != 0)
			{
				return false;
			}
			BlockState ground = m_9236_().m_8055_(m_20183_().m_7495_());
			return ground.m_204336_(BlockTags.f_13029_) || ground.m_204336_(BlockTags.f_144274_);
		}

		@Override
		public boolean m_8045_()
		{
			// The dig and eat phases last 60 ticks in all. An alarm arriving mid-forage ends the
			// goal before the payoff.
			return ticks < FORAGE_DIG_TICKS + FORAGE_EAT_TICKS && alarmTicks <= 0;
		}

		@Override
		public void m_8056_()
		{
			ticks = 0;
			// The find is chosen at start, so the dig reveal and the chewing particles show the
			// same item.
			found = new ItemStack(FORAGE_FINDS[f_19796_.m_188503_(FORAGE_FINDS.length)]);
			m_21573_().m_26573_();
			f_19804_.m_135381_(FORAGING, true);
		}

		@Override
		public void m_8041_()
		{
			f_19804_.m_135381_(FORAGING, false);
			// Runs whether the forage finished or was cut short by an alarm, so an interrupted
			// attempt still costs a full cooldown.
			forageCooldown = FORAGE_COOLDOWN + f_19796_.m_188503_(FORAGE_COOLDOWN);
			found = ItemStack.f_41583_;
		}

		@Override
		public void m_8037_()
		{
			// The counter advances before the side check, but particles, sounds and the payoff
			// happen only on a ServerLevel.
			ticks++;
			if (!(m_9236_() instanceof ServerLevel server))
			{
				return;
			}
			Vec3 mouth = mouthPosition();
			if (ticks <= FORAGE_DIG_TICKS)
			{
				// Ticks 4, 8, … 40 give ten bursts of ground-block particles with a randomly
				// pitched sound.
				if (ticks % 4 == 0)
				{
					BlockState ground = m_9236_().m_8055_(m_20183_().m_7495_());
					server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, ground), mouth.f_82479_, m_20186_()+0.1, mouth.f_82481_, 4, 0.12, 0.05, 0.12, 0.05);
					m_5496_(SoundEvents.f_11995_, 0.4F, 1.0F + f_19796_.m_188501_() * 0.3F);
				}
				if (ticks == FORAGE_DIG_TICKS)
				{
					// At tick 40, the reveal burst shows the found item.
					server.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, found), mouth.f_82479_, m_20186_() + 0.2, mouth.f_82481_, 6, 0.1, 0.1, 0.1, 0.08);
					m_5496_(SoundEvents.f_12019_, 0.5F, 1.2F);
				}
			}
			else if (ticks % 3 == 0)
			{
				// Ticks 42, 45, … 57 show chewing particles and play a sound.
				server.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, found), mouth.f_82479_, m_20186_()+0.3, mouth.f_82481_, 2, 0.05, 0.05, 0.05, 0.03);
				m_5496_(SoundEvents.f_11912_, 0.4F, 1.0F + f_19796_.m_188501_() * 0.3F);
			}
			// Fires once, at tick 59. It calls m_5634_(2.0F) and this class's m_8035_, which also
			// adds growth for a young entity.
			if (ticks == FORAGE_DIG_TICKS + FORAGE_EAT_TICKS - 1)
			{
				m_5634_(2.0F);
				m_8035_();
			}
		}
	}

	private class HerdCohesionGoal extends Goal
	{
		private Vec3 target;
		private int delay;

		HerdCohesionGoal()
		{
			this.m_7021_(EnumSet.of(Flag.MOVE));
		}

		@Override
		public boolean m_8036_()
		{
			// delay starts at 0, so the first call checks at once. After that the herd is checked
			// only once every 20–39 calls, since herdCentre searches the level on each check.
			if (m_5803_() || m_6162_() || --delay > 0) return false;
			delay = 20 + f_19796_.m_188503_(20);
			Vec3 centre = herdCentre();
			// Nothing to do when alone or already within 6 blocks of the centre.
			if (centre == null || centre.m_82554_(m_20182_()) <= HERD_COMFORT) return false;
			// Offset around the centre so the herd doesn't all path to one point
			target = centre.m_82520_((f_19796_.m_188500_() - 0.5) * 4, 0, (f_19796_.m_188500_() - 0.5) * 4);
			return true;
		}

		@Override
		public boolean m_8045_()
		{
			// Runs until navigation reports m_26571_ true, or sleep starts.
			return !m_21573_().m_26571_() && !m_5803_();
		}

		@Override
		public void m_8056_()
		{
			m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.0D);
		}
	}

	private class HerdStrollGoal extends WaterAvoidingRandomStrollGoal
	{
		HerdStrollGoal(PathfinderMob mob, double speed)
		{
			super(mob, speed);
		}

		@Nullable
		@Override
		protected Vec3 m_7037_()
		{
			Vec3 pos = super.m_7037_();
			// A null from the superclass (no stroll point found) is passed on unchanged.
			if (pos == null) return null;
			Vec3 centre = herdCentre();
			if (centre != null && pos.m_82554_(centre) > HERD_MAX_WANDER)
			// Pull the roaming point a fraction of the way back towards the herd
				pos = pos.m_82549_(centre.m_82546_(pos).m_82490_(0.6));
			return pos;
		}
	}

	@Override
	public @Nullable AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob)
	{
		// The child is a fresh entity of the registered type in this level. The partner argument
		// is not read.
		return ModEntityTypes.PROTOCERATOPS.get().m_20615_(this.m_9236_());
	}

	@Override
	public boolean m_6898_(ItemStack pStack)
	{
		// Only this single item counts as food. m_6071_ relies on this to decide which
		// interactions reach the superclass.
		return pStack.m_41720_() == Items.f_42619_;
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Both timers drop by one per call, clamped at zero, on either side. Alarm and foraging
		// logic read them without any further reset.
		if (alarmTicks > 0) alarmTicks--;
		if (forageCooldown > 0) forageCooldown--;
		// The drop timer only runs for a living entity with m_6162_ false, and only while f_46443_
		// is false.
		if(!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_6162_()) {
			if (--this.eggTime <= 0) {
				ItemStack itemstack = new ItemStack(Items.f_42521_);
				this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
				// Plays the sound, drops PROTOSHED, emits a game event, and then re-arms the
				// timer.
				this.m_19998_(ModItems.PROTOSHED.get());
				this.m_146850_(GameEvent.f_157810_);
				this.eggTime = this.f_19796_.m_188503_(6000) + 6000;
			}
		}
	}



	/**
	 * Kept between animation calls so the walk rate can ease over several frames. It is reset to
	 * 1.0 whenever movement stops.
	 */
	private double walkAnimSpeed = 1.0;

	public PlayState predicate(AnimationState<ProtoceratopsEntity> state)
	{
		// If the Protoceratops is moving then it's walking
		if(state.isMoving())
		{
			// Scale the walk rate with the Protoceratops' real movement over the ground, so it doesn't look
			// like it's walking on the spot.
			double dx = m_20185_() - f_19854_;
			// Horizontal displacement since f_19854_ and f_19856_. Vertical motion is ignored.
			double dz = m_20189_() - f_19856_;
			double speed = Math.sqrt(dx * dx + dz * dz);
			double attribute = m_21133_(Attributes.f_22279_);
			// Expected ground speed at the 1.0 animation rate, derived from the movement speed attribute.
			double strollSpeed = 2.92 * attribute * attribute;
			// With the attribute at its default 0.21, the expected speed is 2.92 × 0.0441 ≈ 0.129.
			// A displacement of 0.2 gives a ratio of 1.55, inside the 0.6–3.0 clamp.
			double target = Mth.m_14008_(speed / strollSpeed, 0.6, 3.0);
			// Ease towards the target rate so changes don't snap the pose mid-cycle.
			walkAnimSpeed += (target - walkAnimSpeed) * 0.25;
			// Easing 25% per call, a rate of 1.0 heading to 1.55 becomes 1.138 on the first call.
			state.getController().setAnimationSpeed(walkAnimSpeed);
			state.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
			return PlayState.CONTINUE;
		}

		// Resetting here means the next walk always starts easing from 1.0 rather than from a
		// stale rate.
		walkAnimSpeed = 1.0;
		state.getController().setAnimationSpeed(1.0);

		// If the Protoceratops is sleeping then play the sleep animation
		if (m_5803_())
		{
			state.getController().setAnimation(RawAnimation.begin().thenLoop("sleep"));
			return PlayState.CONTINUE;
		}

		// Else it's just idling
		state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A single GeckoLib controller with a 4-tick transition, driven by predicate on every
		// animation update.
		controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));
	}

	@Override
	public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand)
	{
		ItemStack itemstack = pPlayer.m_21120_(pHand);

		// Food goes through the normal breeding interaction
		if (this.m_6898_(itemstack))
		{
			// Otherwise the item is neither used nor passed on, and SUCCESS is still returned.
			return super.m_6071_(pPlayer, pHand);
		} // Anything else is swallowed without effect
		return InteractionResult.SUCCESS;
	}

	@Override
	public void m_7380_(CompoundTag nbt)
	{
		super.m_7380_(nbt);
		// Stores the synced flag so m_7378_ can restore it. SleepGoal's m_8036_ then lets a loaded
		// sleeper resume.
		nbt.m_128379_("Sleeping", this.m_5803_());
	}

	@Override
	public void m_7378_(CompoundTag nbt)
	{
		super.m_7378_(nbt);
		this.setSleeping(nbt.m_128471_("Sleeping"));
	}

	public boolean m_5803_()
	{
		return this.f_19804_.m_135370_(SLEEPING);
	}

	public void setSleeping(boolean sleeping)
	{
		this.f_19804_.m_135381_(SLEEPING, sleeping);
	}

	public class SleepGoal extends Goal
	{

		private final int countdownTime;
		private int countdown;

		public SleepGoal(int countdownTime)
		{
			this.countdownTime = countdownTime;
			// The first countdown is random, based on m_186073_(countdownTime). Later ones in
			// m_8041_ are drawn from countdownTime directly.
			this.countdown = ProtoceratopsEntity.this.f_19796_.m_188503_(m_186073_(countdownTime));
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Flag.JUMP));
		}

		@Override
		public boolean m_8036_()
		{
			// Sleep only starts when the three movement fields f_20900_, f_20901_ and f_20902_ are
			// all zero. An entity already flagged asleep passes even while the countdown still
			// runs.
			if (ProtoceratopsEntity.this.f_20900_ == 0.0f && ProtoceratopsEntity.this.f_20901_ == 0.0f && ProtoceratopsEntity.this.f_20902_ == 0.0f)
				return this.canSleep() || ProtoceratopsEntity.this.m_5803_();
			else
				return false;
		}

		@Override
		public boolean m_8045_()
		{
			return this.canSleep();
		}

		private boolean canSleep()
		{
			// Each call consumes one countdown step and refuses sleep until it reaches zero. After
			// that the level's m_46462_ alone decides.
			if (this.countdown > 0)
			{
				--this.countdown;
				return false;
			}
			return ProtoceratopsEntity.this.m_9236_().m_46462_();
		}

		@Override
		public void m_8041_()
		{
			ProtoceratopsEntity.this.setSleeping(false);
			// Sleep cannot restart for up to 199 further checks after waking.
			this.countdown = ProtoceratopsEntity.this.f_19796_.m_188503_(this.countdownTime);
		}

		@Override
		public void m_8056_()
		{
			// Stops navigation and sets the move control to the entity's own position at speed 0,
			// so it holds still while the sleeping flag is on.
			ProtoceratopsEntity.this.m_6862_(false);
			ProtoceratopsEntity.this.setSleeping(true);
			ProtoceratopsEntity.this.m_21573_().m_26573_();
			ProtoceratopsEntity.this.m_21566_().m_6849_(ProtoceratopsEntity.this.m_20185_(), ProtoceratopsEntity.this.m_20186_(), ProtoceratopsEntity.this.m_20189_(), 0.0);
		}
	}



	// Eating speeds up a baby's growth

	@Override
	public void m_8035_() {
		super.m_8035_();

		// Both ForageGoal's payoff and ChewScrubGoal end up here, so either feeding path adds the
		// 60 growth for a young entity.
		if (this.m_6162_()) {
			this.m_146758_(60);
		}
	}

	public class ChewScrubGoal extends Goal{
		private static final int EAT_ANIMATION_TICKS = 40;
		/**
		 * Matches only the default and other states of the DESERTSCRUB block.
		 */
		private static final Predicate<BlockState> IS_DESERT_SCRUB = BlockStatePredicate.m_61287_(ModBlocks.DESERTSCRUB.get());
		private final Mob mob;
		private final Level level;
		private int eatAnimationTick;

		public ChewScrubGoal(ProtoceratopsEntity thisEntity) {
			this.mob = thisEntity;
			this.level = thisEntity.m_9236_();
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
		}

		@Override
		public boolean m_8036_() {
			// Both branches use 100, so young and adult entities alike try on a 1-in-100 roll.
			if (this.mob.m_217043_().m_188503_(this.mob.m_6162_() ? 100 : 100) != 0) {
				return false;
			} else {
				BlockPos blockpos = this.mob.m_20183_();
				if (IS_DESERT_SCRUB.test(this.level.m_8055_(blockpos))) {
					return true;
				} else {
					// Standing on block f_50616_ also starts the goal, but m_8037_ only eats
					// scrub. That path plays the animation without feeding.
					return this.level.m_8055_(blockpos.m_7495_()).m_60713_(Blocks.f_50616_);
				}
			}
		}

		@Override
		public void m_8056_() {
			this.eatAnimationTick = this.m_183277_(5);
			// Broadcasts entity event 10 and stops navigation for the duration of the chew.
			this.level.m_7605_(this.mob, (byte)10);
			this.mob.m_21573_().m_26573_();
		}

		@Override
		public void m_8041_() {
			this.eatAnimationTick = 0;
		}

		@Override
		public boolean m_8045_() {
			return this.eatAnimationTick > 0;
		}

		public int getEatAnimationTick() {
			return this.eatAnimationTick;
		}

		@Override
		public void m_8037_() {
			this.eatAnimationTick = Math.max(0, this.eatAnimationTick - 1);
			// The bite lands when the counter reaches m_183277_(4), one step after m_183277_(5).
			// It happens only if scrub is still at the entity's position.
			if (this.eatAnimationTick == this.m_183277_(4)) {
				BlockPos blockpos = this.mob.m_20183_();
				if (IS_DESERT_SCRUB.test(this.level.m_8055_(blockpos))) {
					// When the griefing event allows it, the scrub block is removed and the same
					// block's default state is placed back with flag 2.
					if (net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.level, this.mob)) {
						this.level.m_46961_(blockpos, false);
						this.level.m_7731_(blockpos, ModBlocks.DESERTSCRUB.get().m_49966_(), 2);
					}

					// Feeding happens whether or not griefing was allowed.
					this.mob.m_8035_();
				}

			}
		}
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.factory;
	}

}
