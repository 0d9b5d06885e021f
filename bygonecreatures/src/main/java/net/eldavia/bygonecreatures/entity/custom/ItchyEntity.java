/*
 * Simulates an aquatic predator that hunts small swimming prey and low-flying PteraEntity, carries
 * its catch in its jaws as a passenger, leaps from the surface, travels in loose pods and can be
 * scooped into a bucket. The target selector picks prey through isPrey, GrabPreyGoal closes in and
 * calls grab (or launchAt for pteras), and each server tick then runs tickHold and tickLeap to
 * bite the held prey and steer leaps. The fields held, leapPrey, passiveFor, podLeader and the
 * cooldown counters are shared by the goals and the tick code. The synced values ATTACK_TICK and
 * LEAPING carry server state to the client, where they choose the animation and particles. Only
 * PassiveFor and FromBucket survive saving; pods, holds and cooldowns start fresh after a reload.
 */
package net.eldavia.bygonecreatures.entity.custom;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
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
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gameevent.GameEvent;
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

/**
 * Goal priorities, the held prey and the pod link together decide whether the fish hunts, carries,
 * leaps, follows or wanders; isEngaged is the usual gate between hunting and the calmer goals.
 */
public class ItchyEntity extends WaterAnimal implements GeoEntity, Bucketable {
    /**
     * Synced flag that is defined as false in m_8097_, written through m_27497_ and read back by
     * m_27487_, m_6785_ and m_8023_.
     */
    private static final EntityDataAccessor<Boolean>
            FROM_BUCKET = SynchedEntityData.m_135353_(ItchyEntity.class, EntityDataSerializers.f_135035_);

    // ---- Bucket (Bucketable) ----
    private boolean isFromBucket() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    @Override
    public boolean m_27487_() {
        // Reads the same synced flag that m_7380_ stores under "FromBucket", so a bucket origin
        // survives saving.
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    @Override
    public void m_27497_(boolean fromBucket) {
        this.f_19804_.m_135381_(FROM_BUCKET, fromBucket);
    }

    @Override
    public void m_6872_(@Nonnull ItemStack bucket) {
        // The value is copied onto the bucket only when m_8077_ holds, so unnamed fish leave the
        // bucket's own name alone.
        if (m_8077_()) bucket.m_41714_(m_7770_());
        CompoundTag saveData = new CompoundTag();
        // The full save output of m_7380_, including PassiveFor and FromBucket, goes into the
        // bucket under "ItchyData"; m_142278_ reads the same key back.
        m_7380_(saveData);
        bucket.m_41784_().m_128365_("ItchyData", saveData);
    }

    @Override
    public void m_142278_(@Nonnull CompoundTag compound) {
        // If the bucket has no "ItchyData" entry, nothing is loaded and the fish keeps the
        // defaults from its construction.
        if (compound.m_128441_("ItchyData")) {
            this.m_7378_(compound.m_128469_("ItchyData"));
        }
    }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(ModItems.ITCHBUCKET.get());
    }

    @Override
    public boolean m_6785_(double dist) {
        // Because m_8023_ already returns true for a bucketed fish, the result is true exactly
        // when m_8023_ is false; dist plays no part.
        return !this.m_27487_() && !this.m_8023_();
    }

    @Override
    public boolean m_8023_() {
        // True when the superclass says so, when the fish came from a bucket, or when m_8077_
        // holds.
        return super.m_8023_() || this.m_27487_() || this.m_8077_();
    }

    public SoundEvent m_142623_() {
        return SoundEvents.f_11782_;
    }

    @Nonnull
    @Override
    public InteractionResult m_6071_(@Nonnull Player player, @Nonnull InteractionHand hand) {
        // The feeding item is checked first, so a player holding GILDEDPROTOSTEAK never starts the
        // bucket pickup path.
        ItemStack itemstack = player.m_21120_(hand);
        if (itemstack.m_150930_(ModItems.GILDEDPROTOSTEAK.get())) {
            // Exactly one item is used per feeding unless player.m_7500_() is true; the fish is
            // neither tamed nor changed, it just drops one EMBRYOCORE each time.
            if (!player.m_7500_()) {
                itemstack.m_41774_(1);
            }
            this.m_146850_(GameEvent.f_157806_);
            this.m_5496_(SoundEvents.f_12465_, this.m_6121_(), this.m_6100_());
            this.m_19998_(ModItems.EMBRYOCORE.get());
            return InteractionResult.SUCCESS;
        } else {
            // The bucket helper gives back an Optional result; when it is empty the superclass
            // interaction result is returned instead.
            return Bucketable.m_148828_(player, hand, this)
                    .orElse(super.m_6071_(player, hand));
        }
    }

    /**
     * Countdown for the bite animation: startAttackAnim sets it to 20, m_8119_ lowers it by one
     * per server tick, and predicate plays "bite" while it is above zero.
     */
    private static final EntityDataAccessor<Integer>
            ATTACK_TICK = SynchedEntityData.m_135353_(ItchyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set true by launch and false by tickLeap when a leap ends; the client reads it for the swim
     * animation and the bubble particles.
     */
    private static final EntityDataAccessor<Boolean>
            LEAPING = SynchedEntityData.m_135353_(ItchyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts the leader plus its followers; findPod joins only a candidate whose count is below
     * this, so a joined pod reaches at most 6.
     */
    private static final int MAX_POD_SIZE = 6;

    /**
     * Horizontal half-size of findPod's search box (vertical half-size is 8); podMemberCount
     * widens the leader's box by twice this, 48.
     */
    private static final double POD_JOIN_RANGE = 24.0;
    /**
     * 48 * 48 = 2304, compared in isLeaderValid against m_20280_ of the leader, so a follower that
     * drifts farther drops its leader.
     */
    private static final double POD_LOSE_RANGE_SQR = 48.0 * 48.0;
    /**
     * Base navigation speed for PodTravelGoal and the lower clamp bound for PodFollowGoal's
     * catch-up speed.
     */
    private static final double POD_TRAVEL_SPEED = 1.3;
    @Nullable
    private ItchyEntity podLeader;
    /**
     * Decremented on each PodFollowGoal start check while the fish has no leader; findPod runs
     * only when it reaches zero, then it is reset to 20 to 39.
     */
    private int podSearchDelay;
    /**
     * Number of PodTravelGoal start checks to skip after a route ends; set to 0 to 14 when that
     * goal stops.
     */
    private int podRestCalls;

    /**
     * Ticks until SurfaceLeapGoal may start; counted down in tickLeap and set by tryLeap, the leap
     * goal and a pod mate's chained leap.
     */
    private int leapCooldown;
    /**
     * Ticks until a leap requested by a pod mate; tickLeap zeroes leapCooldown when it runs out,
     * and a value of 0 means no request is waiting.
     */
    private int pendingLeap;
    /**
     * Ticks since launch, reset by launch and at the end of a leap; tickLeap uses it for the
     * 5-tick landing guard and the 120-tick limit.
     */
    private int leapTicks;

    /**
     * Synced count of ticks this fish stays passive.
     */
    private static final EntityDataAccessor<Integer>
            PASSIVE = SynchedEntityData.m_135353_(ItchyEntity.class, EntityDataSerializers.f_135028_);

    /**
     * GeckoLib animation cache for this instance, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    protected int attackCooldown = 0;

    private boolean wasOnGround;

    /**
     * Server and client both count this down once per tick in m_8119_; releaseHeld sets 200 to
     * 399, a refused grab sets 100, and m_6779_ narrows target choice while it is positive.
     */
    private int passiveFor = 0;

    // Highest a flying prey may be above the water to be hunted
    private static final double AIR_PREY_MAX_HEIGHT = 8.0;
    /**
     * Upper bound on the gap launchAt computes from the fish's y + 0.75 to the bird's mid-height;
     * anything higher is not leapt at.
     */
    private static final double LEAP_REACH_HEIGHT = 9.5;
    /**
     * Ticks between successful launchAt leaps, counted down in tickLeap.
     */
    private static final int AIR_ATTACK_COOLDOWN = 40;
    public static boolean isPrey(LivingEntity e) {
        // Players and entities failing m_6084_ are rejected before any other check, so neither can
        // become a target or be grabbed.
        if (e instanceof Player || !e.m_6084_()) return false;
        if (e instanceof PteraEntity bird) {
            // A ptera already mounted on an ItchyEntity stays prey, so GrabPreyGoal's checks keep
            // passing while it is carried; a free ptera qualifies only within 8 blocks above
            // water, and a search that finds no water gives Double.MAX_VALUE, which always fails.
            return bird.m_20202_() instanceof ItchyEntity ||
                    bird.m_20202_() == null && ItchyEntity.heightAboveWater(bird) <= AIR_PREY_MAX_HEIGHT;
        }
        // Non-ptera prey must be in water by m_20069_ or already mounted on an ItchyEntity, so a
        // fish that flops onto land stops counting.
        if (!e.m_20069_() && !(e.m_20202_() instanceof ItchyEntity)) return false;
        if (e.m_20205_() > 1.3f || e.m_20206_() > 2.1f) return false; // too big to swallow
        if (e instanceof ArmoredFishEntity) return false; // shelled
        // Only these three kinds pass; any other water mob that fits the size limits is still
        // ignored.
        return e instanceof Squid || e instanceof AbstractFish || e instanceof Drowned;
    }

    // Tall prey is held facing forward; pteras and long prey are turned sideways
    public static boolean rollsWhenHeld(Entity victim) {
        // For example, a victim 0.8 tall and 0.5 wide gives true and is held facing forward, while
        // one 0.4 tall and 0.7 wide gives false and is turned 90 degrees in m_19956_.
        return !(victim instanceof PteraEntity) && victim.m_20206_() >= victim.m_20205_();
    }

    // Height of the mob above the water below it, searching at most 13 blocks down
    private static double heightAboveWater(LivingEntity e) {
        // The search starts in the mob's own block and moves one block down per step, 13 blocks in
        // all (i from 0 to 12).
        BlockPos.MutableBlockPos pos = e.m_20183_().m_122032_();
        for (int i = 0; i <= 12; i++) {
            if (e.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                // Height is measured from the top face of the first water block found: a mob at y
                // 70.0 over water at block 65 gives 70.0 - 66 = 4.0, which is within
                // AIR_PREY_MAX_HEIGHT.
                return e.m_20186_() - (pos.m_123342_() + 1);
            }
            pos.m_122184_(0, -1, 0);
        }
        return Double.MAX_VALUE;
    }

    // Mouth offset from the body and bite timing
    private static final double MOUTH_FORWARD = 1.3;
    private static final double MOUTH_HEIGHT = 0.75;
    /**
     * Ticks between bites after the first; grab sets the first bite to come after 14 ticks
     * instead.
     */
    private static final int BITE_INTERVAL = 26;

    /**
     * Prey currently mounted as this fish's passenger; while non-null, MeleeAttackGoal and
     * GrabPreyGoal stay off, isEngaged is false, and m_8119_ drops any other passenger.
     */
    @Nullable private LivingEntity held;
    /**
     * Counted down by tickHold; a bite fires when it reaches zero.
     */
    private int biteTimer;
    /**
     * The ptera that launchAt aimed at; tickLeap grabs it on contact, and it is cleared when a
     * leap ends or a grab succeeds.
     */
    @Nullable private LivingEntity leapPrey;
    /**
     * Cooldown for launchAt, set to AIR_ATTACK_COOLDOWN after a launch and counted down in
     * tickLeap.
     */
    private int airAttackCooldown;

    public ItchyEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // A water path cost of 0 keeps the navigator from penalising water routes.
        this.m_21441_(BlockPathTypes.WATER, 0.0f);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.f_21342_ = new ItchyEntity.MoveHelperController(this);
        // The starting leap cooldown is 20 to 79 ticks, so fish created together do not all become
        // leap-ready on the same tick.
        this.leapCooldown = 20 + this.f_19796_.m_188503_(60);
    }

    public int m_5792_() {
        return 6;
    }

    public static AttributeSupplier.Builder setAttributes() {
        // The value stored under Attributes.f_22281_ (4.0) is the base damage m_7327_ reads, so
        // each bite on held prey starts from it.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22277_, 18.0);
    }

    /**
     * Lower numbers win: TryFindWaterGoal at 0, GrabPreyGoal at 1 ahead of the melee goal at 2,
     * leap, tempt and look-around at 4, pod goals and player look at 5, random swimming at 6.
     * GrabPreyGoal and the melee goal share the same target, so prey is seized rather than struck
     * whenever GrabPreyGoal can run.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(1, new GrabPreyGoal());
        // passive while holding
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            public boolean m_8036_() {
                return ItchyEntity.this.held == null && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return ItchyEntity.this.held == null && super.m_8045_();
            }
        });

        this.f_21345_.m_25352_(4, new SurfaceLeapGoal());
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.25, Ingredient.m_43929_(
                new ItemLike[]{Items.f_42526_, ModItems.COOKEDARMOREDFISH.get()}), false));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0F));

        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));

        // Every candidate must pass isPrey; the interval argument 10 limits how often this
        // selector looks for a new target.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false, ItchyEntity::isPrey));

        // pod behaviour
        this.f_21345_.m_25352_(5, new PodFollowGoal());
        this.f_21345_.m_25352_(5, new PodTravelGoal());

        this.f_21345_.m_25352_(6, new RandomSwimmingGoal(this, 1.0, 10));

        // retaliate
        this.f_21346_.m_25352_(2, (new HurtByTargetGoal(this, new Class[0])).m_26044_(new Class[0]));
    }

    @Override
    public boolean m_6779_(LivingEntity entity) {
        // While passiveFor is positive, an entity the superclass accepts is still rejected unless
        // its m_20148_ equals that of m_21188_(); a rejection by the superclass always stands.
        boolean prev = super.m_6779_(entity);
        if (prev && this.passiveFor > 0
                && entity instanceof LivingEntity) {
            return this.m_21188_() != null && this.m_21188_().m_20148_().equals(entity.m_20148_());
        }
        return prev;
    }

    public void m_7023_(Vec3 travelVector) {
        // In this branch motion is damped by 0.9 per tick after moving, so a swim impulse fades
        // instead of carrying on.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            if (this.m_5448_() == null) {
                // Without a target the fish loses 0.005 of vertical motion each tick, roughly
                // offsetting the 0.005 MoveHelperController adds in m_20069_, so only a hunting
                // fish keeps that lift.
                this.m_20256_(this.m_20184_().m_82520_(0.0, -0.005, 0.0));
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

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Water-bound navigation plans paths through water only, which the pod, leap and grab
        // goals rely on when they call m_26519_ or m_5624_.
        return new WaterBoundPathNavigation(this, level);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11758_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11759_;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11761_;
    }

    protected SoundEvent getFlopSound() {
        return SoundEvents.f_11760_;
    }

    @Override
    protected void m_8097_() {
        // Each accessor used by this class gets its default here; a value read or written without
        // being defined here would fail at runtime.
        super.m_8097_();
        this.m_20088_().m_135372_(ATTACK_TICK, 0);
        this.m_20088_().m_135372_(PASSIVE, 0);
        this.m_20088_().m_135372_(LEAPING, false);
        this.m_20088_().m_135372_(FROM_BUCKET, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only these two values are added; podLeader, held, leapPrey and all cooldowns are not
        // written, so after a reload the fish holds nothing and reforms its pod.
        compound.m_128405_("PassiveFor", this.passiveFor);
        compound.m_128379_("FromBucket", this.m_27487_());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // m_142278_ also lands here when a fish is released from a bucket, so a passive spell
        // carries over through the bucket.
        this.passiveFor = compound.m_128451_("PassiveFor");
        this.m_27497_(compound.m_128471_("FromBucket"));
    }

    public int getAttackTick() {
        return m_20088_().m_135370_(ATTACK_TICK);
    }

    public void startAttackAnim() {
        // 20 ticks of bite animation; calling it again while one is running restarts the count
        // instead of adding to it.
        m_20088_().m_135381_(ATTACK_TICK, 20);
    }

    @Override
    public void m_8119_() {
        // Only the server lowers the synced counter, and it happens before the superclass tick, so
        // clients just receive the value.
        if (!m_9236_().m_5776_() && getAttackTick() > 0) {
                m_20088_().m_135381_(ATTACK_TICK, getAttackTick() - 1);
        }
        super.m_8119_();

        // Server only: holding prey and leaping
        if (!m_9236_().f_46443_) {
            tickHold();
            tickLeap();
            // drop passengers that are no longer the held prey
            if (!m_20197_().isEmpty() && (held == null || !m_20363_(held))) m_20153_();
        }

        // Runs on both sides; only the server's value is saved and used for targeting.
        if (this.passiveFor > 0) {
            this.passiveFor--;
        }

        // Client only: two particles per tick, scattered up to 0.6 blocks sideways and 0.3 to 1.3
        // above the fish, while the synced LEAPING flag is true.
        if (m_9236_().f_46443_ && isLeaping()) {
            for (int i = 0; i < 2; i++) {
                m_9236_().m_7106_(ParticleTypes.f_123804_,
                        m_20185_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        m_20186_() + 0.3 + f_19796_.m_188500_() * 1.0,
                        m_20189_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        0.0, 0.0, 0.0);
            }
        }

        // Client only: a particle trail behind the fish while it is in water and its motion
        // exceeds the 0.03 threshold.
        if (m_9236_().f_46443_ && m_20069_()
                && m_20184_().m_82556_() > 0.03) {
            Vec3 look = this.m_20252_(0.0f);
            float offsetX = Mth.m_14089_(this.m_146908_() * 0.009817477F) * 0.3f;
            float offsetZ = Mth.m_14031_(this.m_146908_() * 0.009817477F) * 0.3f;
            // Trail distance behind the body is random between 0.5 and 1.2 (1.2 minus up to 0.7);
            // the two offsets put the pair either side of that point.
            float back = 1.2f - this.f_19796_.m_188501_() * 0.7f;

            for (int i = 0; i < 2; i++) {
                m_9236_().m_7106_(ParticleTypes.f_123776_, m_20185_() - look.f_82479_ * back + offsetX,
                        m_20186_() - look.f_82480_, m_20189_() - look.f_82481_ * back + offsetZ, 0.0, 0.0, 0.0);
                m_9236_().m_7106_(ParticleTypes.f_123776_, m_20185_() - look.f_82479_ * back - offsetX,
                        m_20186_() - look.f_82480_, m_20189_() - look.f_82481_ * back - offsetZ, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
    }

    public PlayState predicate(AnimationState<ItchyEntity> itchyEntityAnimationState) {
        // Checked first so a leaping fish shows the swim loop even out of water, unless a bite is
        // playing.
        if (isLeaping() && getAttackTick() <= 0) {
            itchyEntityAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("animation.ich.swim"));
            return PlayState.CONTINUE;
        }
        if (itchyEntityAnimationState.isMoving() && m_20069_() && getAttackTick() <= 0) {
            itchyEntityAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("animation.ich.swim"));
            return PlayState.CONTINUE;
        } else if (getAttackTick() > 0) {
            itchyEntityAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("bite"));
            return PlayState.CONTINUE;
        } else if (!m_20069_()) {
            itchyEntityAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("beached"));
            return PlayState.CONTINUE;
        } else {
            itchyEntityAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("animation.ich.idle"));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller calls predicate every frame; the 4 is the transition length in ticks
        // between animations.
        controllerRegistrar.add(new AnimationController(this, "controller", 4, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    @Override
    public boolean m_7327_(Entity target) {
        startAttackAnim();
        // Damage starts from the attribute; against a target whose m_6336_ equals MobType.f_21642_
        // it doubles, so the base 4.0 becomes 8.0.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity livingEntity) {
            startAttackAnim();
            damage += livingEntity.m_6336_().equals(MobType.f_21642_) ? damage : 0.0f;
            knockback += (float) EnchantmentHelper.m_44894_(this);

        }
        if (target instanceof Drowned) {
            startAttackAnim();
            knockback += (float) EnchantmentHelper.m_44894_(this);
            // Hitting a Drowned gives this fish, not the target, a 500-tick effect at amplifier 0.
            this.m_147207_(new MobEffectInstance(MobEffects.f_19605_, 500, 0), this);
        }
        boolean hurt;
        // Knockback, self-slowdown and the two follow-up calls happen only if the damage call
        // returns true; the same value is returned to the caller.
        if (hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage)) {
            if (knockback > 0.0f && target instanceof LivingEntity) {
                ((LivingEntity) target).m_147240_(knockback * 0.5f, Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180)), -Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180)));
                this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            this.m_19970_(this, target);
            this.m_21335_(target);
        }
        return hurt;
    }

    public boolean isLeaping() {
        return this.f_19804_.m_135370_(LEAPING);
    }

    private boolean isLeaderValid() {
        // A leader that has died, been removed, changed level or moved beyond POD_LOSE_RANGE_SQR
        // is invalid; the order lets a null leader fail before any member access.
        return podLeader != null && podLeader.m_6084_() && !podLeader.m_213877_()
                && podLeader.m_9236_() == this.m_9236_()
                && this.m_20280_(podLeader) < POD_LOSE_RANGE_SQR;
    }

    private void refreshPod() {
        // Called at the start of every pod goal check, so a follower whose leader is lost goes
        // back to acting as a lone fish within one tick.
        if (podLeader != null && !isLeaderValid()) {
            podLeader = null;
        }
    }

    private int podMemberCount(ItchyEntity leader) {
        // Counts fish within 48 blocks of the leader's box that point at it, plus one for the
        // leader, so the result is at least 1; a follower outside the box is not counted even if
        // still linked.
        return m_9236_().m_6443_(ItchyEntity.class,
                leader.m_20191_().m_82400_(POD_JOIN_RANGE * 2.0),
                e -> e.podLeader == leader).size() + 1;
    }

    private void findPod() {
        // Only lone leaders form new pods, members dont chain
        if (podMemberCount(this) > 1) return;
        // Only fish that are themselves leaders or alone can be joined; fish already following
        // someone are excluded, which keeps pods one level deep.
        List<ItchyEntity> candidates = m_9236_().m_6443_(ItchyEntity.class,
                m_20191_().m_82377_(POD_JOIN_RANGE, 8.0, POD_JOIN_RANGE),
                e -> e != this && e.m_6084_() && e.podLeader == null);
        // Nearest first, so the fish joins the closest pod with room; for example, if the nearest
        // candidate already counts 6 and the next counts 3, it joins the second, which then counts
        // 4.
        candidates.sort(java.util.Comparator.comparingDouble(this::m_20280_));
        for (ItchyEntity candidate : candidates) {
            if (podMemberCount(candidate) < MAX_POD_SIZE) {
                podLeader = candidate;
                return;
            }
        }
    }

    // Formation spot behind and beside the leader, or the leader's position if that spot is not water
    private Vec3 podSlot() {
        // floorMod keeps the UUID hash in 0 to 4, so five slots exist and followers whose hashes
        // agree share a slot. Traced: slot 0 is 1.8 to one side and 2.2 back, slot 1 mirrors it,
        // slots 2 and 3 are 3.2 aside and 3.5 back, slot 4 is 4.6 aside and 4.8 back.
        int slot = Math.floorMod(this.m_20148_().hashCode(), 5);
        double side = ((slot % 2 == 0) ? 1 : -1) * (1.8 + 1.4 * (slot / 2));
        double back = 2.2 + 1.3 * (slot / 2);
        float yaw = podLeader.f_20883_ * ((float) Math.PI / 180);
        // (fwdX, fwdZ) is the leader's facing; subtracting it times back moves behind, and the
        // perpendicular (fwdZ, -fwdX) times side moves sideways.
        double fwdX = -Mth.m_14031_(yaw);
        double fwdZ = Mth.m_14089_(yaw);
        double x = podLeader.m_20185_() - fwdX * back + fwdZ * side;
        double z = podLeader.m_20189_() - fwdZ * back - fwdX * side;
        Vec3 slotPos = new Vec3(x, podLeader.m_20186_(), z);
        // Only the water tag of the slot's block is tested; if it fails, the fish heads for the
        // leader's own position.
        return m_9236_().m_6425_(BlockPos.m_274446_(slotPos)).m_205070_(FluidTags.f_13131_)
                ? slotPos : podLeader.m_20182_();
    }

    class PodFollowGoal extends Goal {
        private int recomputeTicks;

        PodFollowGoal() {
            // Holds only the MOVE flag, so look goals can still run while the fish keeps
            // formation.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            refreshPod();
            // A fish that is hunting or out of water never starts following, even with a leader
            // set.
            if (isEngaged() || !m_20069_()) return false;
            if (podLeader != null) return true;
            // Leaders and lone fish reach this point on every check, but findPod runs only when
            // the delay counts down to zero.
            if (--podSearchDelay > 0) return false;
            podSearchDelay = 20 + f_19796_.m_188503_(20);
            findPod();
            return podLeader != null;
        }

        @Override
        public boolean m_8045_() {
            refreshPod();
            // Stops when the leader is lost, the fish starts hunting, or it leaves water.
            return podLeader != null && !isEngaged() && m_20069_();
        }

        @Override
        public void m_8056_() {
            // Zero makes the first tick compute a path at once.
            this.recomputeTicks = 0;
        }

        @Override
        public void m_8041_() {
            // Stops the current path so the fish does not keep swimming toward an old slot after
            // following ends.
            m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            // The slot is recomputed every 4 ticks rather than every tick.
            if (--recomputeTicks > 0) return;
            recomputeTicks = 4;
            Vec3 slot = podSlot();
            double distSqr = m_20238_(slot);
            // Within slot, idle in place
            if (distSqr < 1.5) {
                m_21573_().m_26573_();
            } else {
                // Speed grows with distance so stragglers catch up, capped at 2.4
                double speed = Mth.m_14008_(POD_TRAVEL_SPEED + Math.sqrt(distSqr) * 0.08, POD_TRAVEL_SPEED, 2.4);
                m_21573_().m_26519_(slot.f_82479_, slot.f_82480_, slot.f_82481_, speed);
            }
        }
    }

    class PodTravelGoal extends Goal {
        PodTravelGoal() {
            // Because it requires podLeader to be null, this goal moves leaders and lone fish,
            // while PodFollowGoal moves followers; the two never both run for one fish.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            refreshPod();
            // Followers, hunting fish, fish out of water and fish for which m_20159_ holds never
            // plan a route.
            if (podLeader != null || isEngaged() || !m_20069_() || m_20159_()) return false;
            if (podRestCalls > 0) {
                podRestCalls--;
                return false;
            }
            Vec3 dest = findDestination();
            if (dest == null) return false;
            // The goal starts only if the navigator accepted a path to the chosen point.
            return m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, POD_TRAVEL_SPEED);
        }

        @Override
        public boolean m_8045_() {
            // Arriving, hostility, or joining a pod cancels our travel intent
            return !m_21573_().m_26571_()
                    && podLeader == null && !isEngaged() && m_20069_();
        }

        @Override
        public void m_8041_() {
            // Breathe between routes
            podRestCalls = f_19796_.m_188503_(15);
        }

        @Nullable
        private Vec3 findDestination() {
            // Biased to current heading but not persistent
            for (int attempt = 0; attempt < 8; attempt++) {
                // The heading is the body yaw plus a random spread of up to 70 degrees either way,
                // and the distance is 14 to 28 blocks, with up to 8 tries before giving up with
                // null.
                double heading = (f_20883_ + (f_19796_.m_188500_() - 0.5) * 140.0)
                        * (Math.PI / 180.0);
                double dist = 14.0 + f_19796_.m_188500_() * 14.0;
                int x = Mth.m_14107_(m_20185_() - Math.sin(heading) * dist);
                int z = Mth.m_14107_(m_20189_() + Math.cos(heading) * dist);
                int baseY = Mth.m_14107_(m_20186_());
                BlockPos column = new BlockPos(x, baseY, z);
                // The candidate column must hold water at the fish's own height; otherwise the try
                // is skipped.
                if (!m_9236_().m_6425_(column).m_205070_(FluidTags.f_13131_)) continue;
                // Find the top of the water column
                int top = baseY;
                // Climbs at most 16 blocks to the top water block of the column.
                while (top < baseY + 16
                        && m_9236_().m_6425_(new BlockPos(x, top + 1, z)).m_205070_(FluidTags.f_13131_)) top++;
                // Only open water with air above
                if (!m_9236_().m_8055_(new BlockPos(x, top + 1, z)).m_60795_()) continue;
                // Near the surface
                int targetY = Math.max(baseY, top - 1 - f_19796_.m_188503_(2));
                // The target is one or two blocks below the top water block but never below the
                // fish's height: baseY 55 with top 60 gives 58 or 59, and baseY 60 with top 60
                // gives 60.
                return new Vec3(x + 0.5, targetY + 0.5, z + 0.5);
            }
            return null;
        }
    }

    // ---- Mouthcarry (prey rides the ich as a passenger) ----
    @Override
    protected boolean m_7310_(Entity passenger) {
        // Accepts one living non-player passenger at a time; a second grab attempt while something
        // is already mounted is refused, and grab then turns the fish passive.
        return m_20197_().isEmpty() && passenger instanceof LivingEntity && !(passenger instanceof Player);
    }

    /**
     * Riders are held in the jaws, not seated.
     */
    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    private Vec3 mouthPosition() {
        // The forward vector combines body yaw with pitch from m_146909_; yaw 0 with pitch 0 gives
        // (0, 0, 1), so the mouth sits 0.75 up and 1.3 ahead, and pitch -90 gives (0, 1, 0),
        // putting it 2.05 straight up.
        float yaw = f_20883_ * ((float) Math.PI / 180);
        float pitch = m_146909_() * ((float) Math.PI / 180);
        Vec3 forward = new Vec3(
                -Mth.m_14031_(yaw) * Mth.m_14089_(pitch),
                -Mth.m_14031_(pitch),
                Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
        return this.m_20182_()
                .m_82520_(0.0, MOUTH_HEIGHT, 0.0)
                .m_82549_(forward.m_82490_(MOUTH_FORWARD));
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        // Only this fish's own passengers are placed; any other entity passed in is left where it
        // is.
        if (!m_20363_(passenger)) {
            return;
        }
        Vec3 mouth = mouthPosition();
        // The passenger's vertical middle is put at the mouth point, so tall and short prey both
        // hang centred in the jaws.
        callback.m_20372_(passenger,
                mouth.f_82479_, mouth.f_82480_ - passenger.m_20206_() * 0.5, mouth.f_82481_);
        // Tall prey faces forward, others are turned sideways
        float yaw = f_20883_ + (rollsWhenHeld(passenger) ? 0.0f : 90.0f);
        // The same yaw is written into every rotation field touched here, with pitch 0, each time
        // the rider is placed, so the held prey cannot turn on its own while carried.
        passenger.m_146922_(yaw);
        passenger.f_19859_ = yaw;
        passenger.m_146926_(0.0f);
        passenger.f_19860_ = 0.0f;
        if (passenger instanceof LivingEntity living) {
            living.f_20883_ = yaw;
            living.f_20884_ = yaw;
            living.f_20885_ = yaw;
            living.f_20886_ = yaw;
        }
    }

    // ---- Hunting ----
    private boolean isEngaged() {
        // True only while hunting with empty jaws; pod and leap goals check it, so they pause
        // during a chase but can run while prey is carried.
        return m_5448_() != null && held == null;
    }

    /**
     * Server-side upkeep while carrying prey: pin the target, chomp on
     * the jaw timer, and drop the catch if anything invalidates it
     * (death, removal, dismount).
     */
    private void tickHold() {
        if (held == null) return;
        if (!held.m_6084_() || held.m_213877_() || !m_20363_(held)) {
            releaseHeld();
            return;
        }
        // Re-targets the held prey whenever the target differs, so other target goals cannot pull
        // attention away while carrying.
        if (m_5448_() != held) m_6710_(held);
        // With biteTimer set to 14 by grab, bites fall on the 14th held tick and then every 26
        // ticks: 14, 40, 66 and so on.
        if (--biteTimer <= 0) {
            bite();
            biteTimer = BITE_INTERVAL;
        }
    }

    /**
     * Let go of the held prey: 10 to 20 s of passive behaviour follow.
     */
    private void releaseHeld() {
        LivingEntity victim = held;
        // held is cleared before dismounting so that isEngaged, the melee goal and the passenger
        // check in m_8119_ already see empty jaws.
        held = null;
        if (victim != null) {
            victim.m_8127_(); // no-op if vanilla already dismounted it
            if (m_5448_() == victim) m_6710_(null);
        }
        // The passive spell is set even when nothing was held; during it, m_6779_ restricts new
        // targets.
        passiveFor = 200 + f_19796_.m_188503_(200);
    }

    /**
     * Try to grab target: jaws snap shut on the victim and hunting
     * stops, or the mount is refused and the ich turns passive.
     */
    private boolean grab(LivingEntity victim) {
        // held is set before the mount attempt and reset if the mount is refused, so a failed grab
        // leaves no stale reference.
        held = victim;
        victim.m_8127_(); // take it off whatever it rides
        if (victim.m_7998_(this, true)) {
            // Clearing leapPrey stops tickLeap from trying to grab again, and stopping navigation
            // keeps a chase path from dragging the fish on.
            biteTimer = 14; // first bite comes sooner than the regular interval
            leapPrey = null;
            m_21573_().m_26573_();
            return true;
        }
        held = null;
        // A refused mount gives 100 passive ticks and drops the target, which also ends
        // GrabPreyGoal because its continue check needs a target.
        passiveFor = 100;
        m_6710_(null);
        return false;
    }

    private void bite() {
        startAttackAnim();
        // Pitch is random between 0.7 and 0.9.
        this.m_5496_(SoundEvents.f_11801_, 1.0f, 0.7f + this.f_19796_.m_188501_() * 0.2f);
        if (held != null) {
            held.f_19802_ = 0; // ignore invulnerability frames
            // Each bite uses the normal attack, so its damage follows m_7327_, including the
            // doubling for that one mob type.
            this.m_7327_(held);
        }
        // Particles are sent only from the server so every nearby client sees the same burst at
        // the mouth.
        if (m_9236_() instanceof ServerLevel server) {
            Vec3 mouth = mouthPosition();
            server.m_8767_(ParticleTypes.f_123798_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_,
                    3, 0.2, 0.2, 0.2, 0.1);
            server.m_8767_(ParticleTypes.f_123795_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_,
                    8, 0.25, 0.25, 0.25, 0.05);
        }
    }

    /**
     * Y of the first air block above our water column, or Integer.MIN_VALUE if there is none within 64 blocks.
     */
    private int surfaceYAbove() {
        // Steps upward while the block holds water, at most 64 steps. For example, a fish at y 60
        // in water through 63 with air at 64 returns 64; ice or another solid block on top returns
        // Integer.MIN_VALUE, and a fish standing in air returns its own y.
        BlockPos.MutableBlockPos pos = m_20183_().m_122032_();
        for (int i = 0; i < 64 && m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_); i++) {
            pos.m_122184_(0, 1, 0);
        }
        return m_9236_().m_8055_(pos).m_60795_() ? pos.m_123342_() : Integer.MIN_VALUE;
    }

    class GrabPreyGoal extends Goal {
        private int approachTicks;

        GrabPreyGoal() {
            // Takes MOVE and LOOK, so random look and swim goals cannot steer the fish during an
            // approach.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            // Starts only in water and not mid-leap, so a beached fish does not begin a chase.
            return held == null && target != null && ItchyEntity.isPrey(target)
                    && m_20069_() && !isLeaping();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = m_5448_();
            // Does not require water, so a chase started in water continues if the fish leaves it,
            // but gives up after 240 ticks of approach.
            return held == null && !isLeaping() && target != null && target.m_6084_()
                    && ItchyEntity.isPrey(target) && approachTicks < 240;
        }

        @Override
        public void m_8056_() {
            this.approachTicks = 0;
        }

        @Override
        public void m_8041_() {
            m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            if (target == null) return;
            approachTicks++;
            // Faces the target every tick, which also steers mouthPosition toward it.
            m_21563_().m_24960_(target, 30.0F, 30.0F);
            if (target instanceof PteraEntity) {
                tickAirPrey(target);
            } else if (m_20191_().m_82400_(0.35).m_82381_(target.m_20191_())) {
                grab(target);
            } else if (approachTicks % 5 == 1) {
                m_21573_().m_5624_(target, 1.6);
            }
        }

        private void tickAirPrey(LivingEntity bird) {
            int surfaceY = surfaceYAbove();
            // Returns before anything else, so without reachable open water above the fish neither
            // leaps nor moves under the bird.
            if (surfaceY == Integer.MIN_VALUE) return; // no open surface above, no leap
            // Horizontal distance only: the fish's own y is used in place of the bird's.
            double horizontal = Math.sqrt(m_20275_(bird.m_20185_(), m_20186_(), bird.m_20189_()));
            // A leap needs the surface within 2 blocks above, no air cooldown, the bird within 12
            // blocks horizontally, and launchAt accepting the shot; if any of these fails, the
            // else branch runs.
            if (surfaceY - m_20186_() <= 2.0 && airAttackCooldown <= 0
                    && horizontal <= 12.0
                    && launchAt(bird)) {
                airAttackCooldown = AIR_ATTACK_COOLDOWN;
            } else if (approachTicks % 4 == 1) {
                // Swim just below the surface under the bird
                m_21573_().m_26519_(bird.m_20185_(), surfaceY - 0.6, bird.m_20189_(), 1.8);
            }
        }
    }

    /**
     * Counts down cooldowns and steers an ongoing leap, grabbing the leap prey on contact;
     * the leap ends on landing or after 120 ticks.
     */
    private void tickLeap() {
        // Both cooldowns count down every server tick, even during a leap or while carrying prey.
        if (leapCooldown > 0) leapCooldown--;
        if (airAttackCooldown > 0) airAttackCooldown--;
        if (isLeaping()) {
            leapTicks++;
            Vec3 motion = m_20184_();
            double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
            // Pitch follows the motion angle, with horizontal speed floored at 0.05 to keep a
            // near-vertical leap from snapping to plus or minus 90 degrees. Rising 0.5 with 0.5
            // horizontal gives -45, nose up, the same sign convention mouthPosition uses.
            float pitch = (float) (-Mth.m_14136_(motion.f_82480_, Math.max(horizontal, 0.05)) * 180.0 / Math.PI);
            // Eases 35% toward that angle each tick, within plus or minus 70 degrees.
            m_146926_(Mth.m_14179_(0.35f, m_146909_(), Mth.m_14036_(pitch, -70.0f, 70.0f)));
            if (leapPrey != null && held == null && leapPrey.m_6084_()
                    && m_20191_().m_82400_(0.5).m_82381_(leapPrey.m_20191_())) {
                grab(leapPrey);
            }
            // The 5-tick guard keeps a leap from ending on its first ticks, when the fish is still
            // in the water it left; otherwise landing in water or on m_20096_ ends it, and 120
            // ticks is the hard limit.
            if (leapTicks > 5 && (m_20069_() || m_20096_()) || leapTicks > 120) {
                f_19804_.m_135381_(LEAPING, false);
                leapTicks = 0;
                leapPrey = null;
            }
            // Returning here means pendingLeap does not count down while the fish is in the air.
            return;
        }
        // Runs only when pendingLeap was positive and drops to exactly zero; zeroing the cooldown
        // only makes SurfaceLeapGoal eligible, and it still applies its own checks.
        if (pendingLeap > 0 && --pendingLeap == 0) {
            // Delayed leap triggered by a pod mate
            leapCooldown = 0;
        }
    }

    private void launch(Vec3 horizontalDir, double forward, double lift, int surfaceY) {
        // Vertical velocity is set outright while horizontal is direction times speed, so earlier
        // motion is replaced.
        m_20334_(horizontalDir.f_82479_ * forward, lift, horizontalDir.f_82481_ * forward);
        this.f_19812_ = true;
        // Leap cooldowns are not set here; tryLeap and tickAirPrey set their own after a launch.
        f_19804_.m_135381_(LEAPING, true);
        leapTicks = 0;
        if (m_9236_() instanceof ServerLevel server) {
            // Splash and bubble particles sit at the surface height passed in, not at the fish, so
            // they appear where it breaks the water.
            server.m_8767_(ParticleTypes.f_123769_, m_20185_(), surfaceY + 0.1, m_20189_(), 30,
                    0.6, 0.1, 0.6, 0.35);
            server.m_8767_(ParticleTypes.f_123795_, m_20185_(), surfaceY - 0.3, m_20189_(), 12,
                    0.4, 0.2, 0.4, 0.1);
        }
        m_5496_(SoundEvents.f_11805_, 1.0f, 0.9f + f_19796_.m_188501_() * 0.2f);
    }

    /**
     * Ticks until an upward launch at v0 reaches the given height, or -1 if it never does.
     */
    private static int ticksToHeight(double v0, double height) {
        double y = 0.0;
        double v = v0;
        // Each tick adds the speed to the height, then subtracts 0.08 and keeps 98%. For v0 = 0.9
        // and height 2.0, the height runs 0.9, 1.70, 2.41, so the answer is 3. The loop ends with
        // -1 once speed is no longer positive.
        for (int t = 1; v > 0; t++) {
            y += v;
            v = (v - 0.08) * 0.98;
            if (y >= height) return t;
        }
        return -1; // height never reached
    }

    /**
     * Leap aimed at a flying target: pick the lowest launch speed that reaches the bird's height, then
     * aim at where it will be by then along its current motion.
     * Returns false if the bird is out of reach.
     */
    private boolean launchAt(LivingEntity bird) {
        int surfaceY = surfaceYAbove();
        // The gap is measured from the fish's y + 0.75, the same height as MOUTH_HEIGHT, up to the
        // bird's vertical middle.
        double gap = bird.m_20186_() + bird.m_20206_() * 0.5 - (m_20186_() + 0.75);
        if (surfaceY == Integer.MIN_VALUE || gap > LEAP_REACH_HEIGHT) return false;
        gap = Math.max(gap, 2.0); // always jump at least 2 blocks high
        double lift = -1.0;
        int ticks = -1;
        // Tries speeds from 0.9 upward in steps of 0.05 and keeps the first that reaches the gap,
        // together with its tick count; a bird 1 block up is treated as 2, reached by 0.9 in 3
        // ticks.
        for (double v0 = 0.9; v0 <= 1.45; v0 += 0.05) {
            ticks = ticksToHeight(v0, gap);
            if (ticks > 0) {
                lift = v0;
                break;
            }
        }
        if (lift < 0) return false;
        // The aim point is the bird's position moved by its current motion times that tick count,
        // assuming the bird holds its course.
        Vec3 aim = bird.m_20182_().m_82549_(bird.m_20184_().m_82490_(ticks));
        double dx = aim.f_82479_ - m_20185_();
        double dz = aim.f_82481_ - m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // If the aim point is within 0.001 blocks horizontally, the body heading is used so the
        // division cannot blow up.
        Vec3 dir = distance < 1.0e-3
                ? new Vec3(-Mth.m_14031_(f_20883_ * ((float) Math.PI / 180)), 0.0,
                Mth.m_14089_(f_20883_ * ((float) Math.PI / 180)))
                : new Vec3(dx / distance, 0.0, dz / distance);
        // Horizontal launch speed to cover the distance in that many ticks with air drag
        double forward = Mth.m_14008_(distance * 0.09 / (1.0 - Math.pow(0.91, ticks)), 0.2, 0.95);
        leapPrey = bird;
        // The extra 0.05 of lift gives a margin over the slowest speed that just reached the bird.
        launch(dir, forward, lift + 0.05, surfaceY);
        return true;
    }

    /**
     * Leap out of the water when there is open air above and water to land in; with chain, pod mates follow.
     */
    private boolean tryLeap(boolean chain) {
        int surfaceY = surfaceYAbove();
        // Needs reachable surface at most 2.5 above; SurfaceLeapGoal calls this only within 2.2,
        // so that check normally passes.
        if (surfaceY == Integer.MIN_VALUE || surfaceY - m_20186_() > 2.5) return false; // no open surface close above
        BlockPos surface = new BlockPos(m_20183_().m_123341_(), surfaceY, m_20183_().m_123343_());
        for (int i = 0; i < 8; i++) {
            // The surface block and the 7 above it must all pass the air check.
            if (!m_9236_().m_8055_(surface.m_6630_(i)).m_60795_()) return false; // no canopy clearance
        }
        Vec3 motion = m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        // Leaps along current horizontal motion when faster than 0.04, otherwise along the body
        // heading.
        Vec3 dir = horizontal > 0.04
                ? new Vec3(motion.f_82479_ / horizontal, 0.0, motion.f_82481_ / horizontal)
                : new Vec3(-Mth.m_14031_(this.f_20883_ * ((float) Math.PI / 180)), 0.0,
                Mth.m_14089_(this.f_20883_ * ((float) Math.PI / 180)));
        // The landing check is the block 5 ahead, one below the surface level; without water there
        // the leap is refused before any motion changes.
        BlockPos landing = BlockPos.m_274561_(m_20185_() + dir.f_82479_ * 5.0, surfaceY - 1,
                m_20189_() + dir.f_82481_ * 5.0);
        if (!m_9236_().m_6425_(landing).m_205070_(FluidTags.f_13131_)) return false; // no water to land on
        // Forward speed is 0.45 to 0.60 and lift 0.95 to 1.15, then a cooldown of 100 to 219
        // ticks.
        launch(dir, 0.45 + f_19796_.m_188500_() * 0.15, 0.95 + f_19796_.m_188500_() * 0.2, surfaceY);
        leapCooldown = 100 + f_19796_.m_188503_(120);
        if (chain) {
            // Nearby pod mates follow after a short delay
            ItchyEntity lead = podLeader != null ? podLeader : this;
            for (ItchyEntity mate : m_9236_().m_6443_(ItchyEntity.class,
                    m_20191_().m_82400_(14.0),
                    o -> o != this && o.m_6084_()
                            && (o == lead || o.podLeader == lead))) {
                if (!mate.isLeaping() && mate.pendingLeap == 0) {
                    // Mates already leaping or waiting keep their state; the rest get a 3 to 11
                    // tick delay, which staggers the pod's leaps.
                    mate.pendingLeap = 3 + f_19796_.m_188503_(9);
                }
            }
        }
        return true;
    }

    class SurfaceLeapGoal extends Goal {
        private int ticks;

        SurfaceLeapGoal() {
            // MOVE only, so the fish still turns its head while rising toward the surface.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only with the cooldown spent, in water, not leaping or hunting, with m_20159_
            // false and reachable surface above.
            return leapCooldown <= 0 && m_20069_() && !isLeaping() && !isEngaged()
                    && !m_20159_() && surfaceYAbove() != Integer.MIN_VALUE;
        }

        @Override
        public boolean m_8045_() {
            // A successful leap sets LEAPING, which ends this goal on the next check; otherwise it
            // gives up after 200 ticks.
            return m_20069_() && !isLeaping() && !isEngaged() && ticks < 200
                    && surfaceYAbove() != Integer.MIN_VALUE;
        }

        @Override
        public void m_8056_() {
            this.ticks = 0;
        }

        @Override
        public void m_8041_() {
            // If no leap reset the cooldown, a 60-tick wait keeps the goal from restarting at
            // once.
            if (leapCooldown <= 0) leapCooldown = 60;
        }

        @Override
        public void m_8037_() {
            ticks++;
            int surfaceY = surfaceYAbove();
            if (surfaceY == Integer.MIN_VALUE) return;
            // 2.2 blocks is the same limit tryLeap will accept, less a margin.
            if (surfaceY - m_20186_() > 2.2) {
                // Surface not close enough yet: swim up beneath it
                if (ticks % 4 == 1) {
                    float yaw = f_20883_ * ((float) Math.PI / 180);
                    // Every 4 ticks it heads 2 blocks ahead along its body yaw and 0.5 below the
                    // surface at speed 1.8.
                    m_21573_().m_26519_(m_20185_() - Mth.m_14031_(yaw) * 2.0, surfaceY - 0.5,
                            m_20189_() + Mth.m_14089_(yaw) * 2.0, 1.8);
                }
                return;
            }
            if (!tryLeap(true)) {
                // No room or no water to land in: wait before trying again
                leapCooldown = 40;
            }
        }
    }

    static class MoveHelperController extends MoveControl {
        private final ItchyEntity itchy;

        public MoveHelperController(ItchyEntity itchyIn) {
            super(itchyIn);
            this.itchy = itchyIn;
        }

        @Override
        public void m_8126_() {
            if (this.itchy.m_20069_()) {
                // A constant 0.005 upward push while m_20069_ holds; m_7023_ takes it back when
                // there is no target.
                this.itchy.m_20256_(this.itchy.m_20184_().m_82520_(0.0, 0.005, 0.0));
            }
            // Steering runs only for a MOVE_TO request while the navigator still has a path;
            // otherwise every movement input is zeroed in the last branch.
            if (this.f_24981_ == Operation.MOVE_TO && !this.itchy.m_21573_().m_26571_()) {
                double dx = this.f_24975_ - this.itchy.m_20185_();
                double dy = this.f_24976_ - this.itchy.m_20186_();
                double dz = this.f_24977_ - this.itchy.m_20189_();
                double distSqr = dx * dx + dy * dy + dz * dz;
                // At a near-zero squared distance only forward input is zeroed, and yaw and pitch
                // are left unchanged.
                if (distSqr < 2.500000277905201E-7) {
                    this.f_24974_.m_21564_(0.0F);
                } else {
                    float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0F;
                    // Yaw turns at most 10 degrees per tick toward the target, and body and head
                    // yaw are set to match, so the fish swims where it faces.
                    this.itchy.m_146922_(this.m_24991_(this.itchy.m_146908_(), targetYaw, 10.0F));
                    this.itchy.f_20883_ = this.itchy.m_146908_();
                    this.itchy.f_20885_ = this.itchy.m_146908_();
                    // Speed is the navigator's modifier times the movement speed attribute; in
                    // water it is scaled by 0.03, so GrabPreyGoal's 1.6 becomes 0.048 times the
                    // attribute.
                    float speed = (float)(this.f_24978_ * this.itchy.m_21133_(Attributes.f_22279_));
                    if (this.itchy.m_20069_()) {
                        this.itchy.m_7910_(speed * 0.03F);
                        float targetPitch = -((float)(Mth.m_14136_(dy, Mth.m_14116_((float)(dx * dx + dz * dz))) * 57.2957763671875));
                        targetPitch = Mth.m_14036_(Mth.m_14177_(targetPitch), -85.0F, 85.0F);
                        // Pitch turns at most 5 degrees per tick and is held within plus or minus
                        // 85 degrees, so a target straight above or below never flips the fish
                        // over.
                        this.itchy.m_146926_(this.m_24991_(this.itchy.m_146909_(), targetPitch, 5.0F));
                        float cosPitch = Mth.m_14089_(this.itchy.m_146909_() * ((float) Math.PI / 180F));
                        float sinPitch = Mth.m_14031_(this.itchy.m_146909_() * ((float) Math.PI / 180F));
                        // The speed is split by pitch into forward and vertical inputs, so a
                        // nose-up fish climbs and a level one moves straight ahead.
                        this.itchy.f_20902_ = cosPitch * speed;
                        this.itchy.f_20901_ = -sinPitch * speed;
                    } else {
                        // Out of water, only a forward speed of 0.1 times the speed is set, with
                        // no pitch steering.
                        this.itchy.m_7910_(speed * 0.1F);
                    }
                }
            } else {
                this.itchy.m_7910_(0.0F);
                this.itchy.m_21570_(0.0F);
                this.itchy.m_21567_(0.0F);
                this.itchy.m_21564_(0.0F);
            }
        }
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    @Override
    public boolean m_6914_(LevelReader worldIn) {
        // Placement is allowed whenever the level's check on this entity passes; no block or light
        // conditions are added here.
        return worldIn.m_45784_(this);
    }
}
