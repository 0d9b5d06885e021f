package net.eldavia.bygonecreatures.entity.custom;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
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
 * Bucketable fish that cruises close to the sea floor, often near others of its kind.
 * Now and then it settles onto the bottom and rummages in it, kicking up particles
 * of the floor block.
 */
public class CephaEntity extends AbstractFish implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /** True while the cephalocorid has settled in to rummage in the silt. */
    private static final EntityDataAccessor<Boolean> RUMMAGING =
            SynchedEntityData.m_135353_(CephaEntity.class, EntityDataSerializers.f_135035_);

    /** How deep we'll search below a starting Y for a solid floor to ride on. */
    private static final int FLOOR_SCAN_DEPTH = 16;

    /** Ticks until we may start another rummaging bout. */
    private int rummageCooldown;

    public CephaEntity(EntityType<? extends AbstractFish> type, Level worldIn) {
        super(type, worldIn);
        // No pathfinding penalty for water.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.m_274367_(1.0F);
        // Random delay before the first rummage.
        this.rummageCooldown = 100 + this.f_19796_.m_188503_(300);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag starts false and only RummageGoal changes it.
        this.f_19804_.m_135372_(RUMMAGING, Boolean.valueOf(false));
    }

    public boolean isRummaging() {
        return this.f_19804_.m_135370_(RUMMAGING).booleanValue();
    }

    /**
     * Spawns only in water with water above it and a solid block within 40 blocks
     * below, reached without leaving the water.
     */
    public static boolean checkSeabedSpawnRules(EntityType<CephaEntity> type, ServerLevelAccessor level,
                                                MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                || !level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            return false;
        }
        // Starts at i = 1 because pos itself has already been required to be water.
        for (int i = 1; i <= 40; i++) {
            BlockPos below = pos.m_6625_(i);
            // Unlike floorBelow, a solid block counts here even when it holds water, and loading
            // is not checked.
            if (level.m_8055_(below).m_280555_()) {
                return true;
            }
            if (!level.m_6425_(below).m_205070_(FluidTags.f_13131_)) {
                // Left the water before finding a solid floor: not here.
                return false;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag compound) {
        // Move a natural spawn down to just above the floor so it isn't born mid-water.
        if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION) {
            // Uses the same 40-block depth as the spawn rule, but this scan also starts at the
            // spawn block itself.
            int floor = floorBelow(this.m_20183_(), 40);
            if (floor != Integer.MIN_VALUE) {
                // Puts the spawn 0.30 to 1.20 above the surface: with a floor at 58, y lands
                // between 58.3 and 59.2. If no floor is found, the spawn height is left alone.
                this.m_6034_(this.m_20185_(), (double)floor + 0.30D + this.f_19796_.m_188500_() * 0.90D, this.m_20189_());
            }
        }
        return super.m_6518_(level, difficulty, reason, groupData, compound);
    }

    public int m_5792_() {
        return 5;
    }

    /**
     * Searches downward through water from feetPos for a solid, water-free floor block.
     * Returns the y to stand on (the block's top surface), or Integer.MIN_VALUE if no
     * floor is found within the given depth, the water ends first or a position isn't loaded.
     */
    private int floorBelow(BlockPos feetPos, int maxDepth) {
        // The loop runs maxDepth + 1 times because i = 0 tests feetPos itself, so a depth of 3
        // covers the feet block and the three below it.
        for (int i = 0; i <= maxDepth; i++) {
            BlockPos pos = feetPos.m_6625_(i);
            if (!this.m_9236_().m_46805_(pos)) {
                return Integer.MIN_VALUE;
            }
            BlockState state = this.m_9236_().m_8055_(pos);
            // A solid block that also holds fluid is not a floor here. If it holds water, the
            // search passes through it to the block below.
            if (state.m_280555_() && state.m_60819_().m_76178_()) {
                // Returns the top surface, one above the block: a floor block at y 57 gives 58.
                return pos.m_123342_() + 1;
            }
            // Any block that is neither water nor a floor, such as air, ends the search. So a scan
            // started above the water surface fails at once.
            if (!this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The cooldown counts down every tick whatever f_46443_ is, not only where the goals run.
        if (this.rummageCooldown > 0) {
            this.rummageCooldown--;
        }
        if (this.m_9236_().f_46443_) {
            // Silt is spawned only every other tick.
            if (isRummaging() && this.f_19797_ % 2 == 0) {
                spawnSilt();
            }
        }
        else if (isRummaging()) {
            // Tilt down toward the floor, wobbling, while digging in.
            this.m_146926_(Mth.m_14179_(0.30F, this.m_146909_(), 35.0F + Mth.m_14031_(this.f_19797_ * 0.6F) * 8.0F));
        }
    }

    /** Kicks up particles of the floor block just ahead of the body while rummaging. */
    private void spawnSilt() {
        // Converts degrees to radians (pi / 180).
        float yaw = this.f_20883_ * 0.017453292F;
        double x = this.m_20185_() - Mth.m_14031_(yaw) * 0.45D;
        double z = this.m_20189_() + Mth.m_14089_(yaw) * 0.45D;
        // Checks the block at body height and the two below it. The first solid, water-free one
        // gets particles and the rest are skipped; if none qualifies, nothing spawns.
        for (int i = 0; i <= 2; i++) {
            BlockPos floor = BlockPos.m_274561_(x, this.m_20186_() - i, z);
            BlockState state = this.m_9236_().m_8055_(floor);
            if (state.m_280555_() && state.m_60819_().m_76178_()) {
                for (int n = 0; n < 2; n++) {
                    this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                            x + this.f_19796_.m_188583_() * 0.12D, floor.m_123342_() + 1.05D,
                            z + this.f_19796_.m_188583_() * 0.12D,
                            this.f_19796_.m_188583_() * 0.03D, 0.05D + this.f_19796_.m_188500_() * 0.05D,
                            this.f_19796_.m_188583_() * 0.03D);
                }
                // One call in four adds a single extra particle above the floor.
                if (this.f_19796_.m_188503_(4) == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123795_, x, floor.m_123342_() + 1.2D, z, 0.0D, 0.05D, 0.0D);
                }
                return;
            }
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new TemptGoal(this, 1.25D, Turtle.f_149066_, false));
        // Replace the default random swimming with the seabed goals below.
        this.f_21345_.m_262460_(g -> g instanceof RandomSwimmingGoal);
        // Registered ahead of the swim goal; both take the MOVE flag.
        this.f_21345_.m_25352_(3, new RummageGoal());
        this.f_21345_.m_25352_(4, new SeabedSwimGoal());
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
    }

    /**
     * Swims to points just above the floor, often near another cephalocorid, so they
     * read as a loose herd.
     */
    private class SeabedSwimGoal extends Goal {
        private Vec3 destination;

        SeabedSwimGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Only one check in eight tries at all, and never while rummaging, so the two seabed goals
         * don't compete for movement.
         */
        public boolean m_8036_() {
            if (!CephaEntity.this.m_20069_() || CephaEntity.this.isRummaging()
                    || CephaEntity.this.f_19796_.m_188503_(8) != 0) {
                return false;
            }
            // The destination is chosen here so that m_8056_ always has a non-null point to steer
            // to.
            this.destination = pickDestination();
            return this.destination != null;
        }

        public boolean m_8045_() {
            return !CephaEntity.this.m_21573_().m_26571_()
                    && !CephaEntity.this.isRummaging()
                    && CephaEntity.this.m_20069_();
        }

        public void m_8056_() {
            CephaEntity.this.m_21573_().m_26519_(this.destination.f_82479_, this.destination.f_82480_, this.destination.f_82481_, 1.0D);
        }

        /** Drifts toward a nearby kin most of the time, otherwise a short shuffle in a random direction. Every candidate point is snapped onto a real floor so the cephalocorid cruises the bottom. */
        @Nullable
        private Vec3 pickDestination() {
            // One mate within 12 blocks is chosen once and reused for all eight attempts. An empty
            // list means every attempt uses the random ring.
            List<CephaEntity> mates = CephaEntity.this.m_9236_().m_6443_(
                    CephaEntity.class, CephaEntity.this.m_20191_().m_82400_(12.0D), e -> e != CephaEntity.this);
            CephaEntity mate = mates.isEmpty() ? null
                    : mates.get(CephaEntity.this.f_19796_.m_188503_(mates.size()));
            for (int attempt = 0; attempt < 8; attempt++) {
                double x;
                double z;
                if (mate != null && CephaEntity.this.f_19796_.m_188501_() < 0.6F) {
                    // Head for a spot near a kin, not necessarily on top of them.
                    x = mate.m_20185_() + (CephaEntity.this.f_19796_.m_188500_() - 0.5D) * 7.0D;
                    // Offsets reach up to 3.5 blocks either way around the chosen mate.
                    z = mate.m_20189_() + (CephaEntity.this.f_19796_.m_188500_() - 0.5D) * 7.0D;
                }
                else {
                    double angle = CephaEntity.this.f_19796_.m_188500_() * Math.PI * 2.0D;
                    // The random shuffle lands on a ring 4 to 10 blocks from the current position.
                    double dist = 4.0D + CephaEntity.this.f_19796_.m_188500_() * 6.0D;
                    x = CephaEntity.this.m_20185_() + Math.cos(angle) * dist;
                    z = CephaEntity.this.m_20189_() + Math.sin(angle) * dist;
                }
                // The scan starts 3 blocks above the current height and covers 17 positions
                // downward. A candidate near the water surface, where that start is in air, is
                // rejected.
                int floor = CephaEntity.this.floorBelow(BlockPos.m_274561_(x, CephaEntity.this.m_20186_() + 3.0D, z), FLOOR_SCAN_DEPTH);
                if (floor != Integer.MIN_VALUE) {
                    // Target height is 0.40 to 1.70 above the floor surface.
                    return new Vec3(x, (double)floor + 0.40D + CephaEntity.this.f_19796_.m_188500_() * 1.30D, z);
                }
            }
            // No floor found at any candidate — fall back to the floor right below.
            int floor = CephaEntity.this.floorBelow(CephaEntity.this.m_20183_(), 32);
            // A null here makes m_8036_ return false, so the goal doesn't start.
            return floor == Integer.MIN_VALUE ? null
                    : new Vec3(CephaEntity.this.m_20185_(), (double)floor + 0.60D, CephaEntity.this.m_20189_());
        }
    }

    /**
     * Settles onto the bottom and digs in for a few seconds, then waits out a cooldown
     * before it may rummage again.
     */
    private class RummageGoal extends Goal {
        private int ticks;
        private int digTicks;
        private int floorY;

        RummageGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            if (CephaEntity.this.rummageCooldown > 0 || !CephaEntity.this.m_20069_()
                    || CephaEntity.this.f_19796_.m_188503_(40) != 0) {
                return false;
            }
            // Only dig when a floor lies at most 2 blocks below.
            this.floorY = CephaEntity.this.floorBelow(CephaEntity.this.m_20183_(), 3);
            // Rejects a floor more than 2 blocks down. At y 61.5 over a floor surface of 59 the
            // gap is 2.5, so the goal does not start.
            if (this.floorY == Integer.MIN_VALUE || CephaEntity.this.m_20186_() - (double)this.floorY > 2.0D) {
                return false;
            }
            // Don't dig into floor blocks carrying this tag.
            BlockState underState = CephaEntity.this.m_9236_().m_8055_(
                    new BlockPos(CephaEntity.this.m_20183_().m_123341_(), this.floorY - 1, CephaEntity.this.m_20183_().m_123343_()));
            // floorY - 1 is the floor block itself, read in the entity's own column.
            return !underState.m_204336_(BlockTags.f_13047_);
        }

        public boolean m_8045_() {
            // An approach that never reaches the floor gives up after 40 ticks. Once digging
            // starts, digTicks keeps the goal running until it reaches zero.
            return CephaEntity.this.m_20069_()
                    && (this.digTicks > 0 || this.ticks < 40);
        }

        public void m_8056_() {
            // floorY is kept from m_8036_; only the counters are reset.
            this.ticks = 0;
            this.digTicks = 0;
        }

        @Override
        public void m_8041_() {
            CephaEntity.this.f_19804_.m_135381_(RUMMAGING, Boolean.valueOf(false));
            // Every stop sets a new cooldown of 300 to 799 ticks, including a failed approach or
            // leaving the water.
            CephaEntity.this.rummageCooldown = 300 + CephaEntity.this.f_19796_.m_188503_(500);
            this.digTicks = 0;
        }

        public void m_8037_() {
            this.ticks++;
            float yaw = CephaEntity.this.f_20883_ * 0.017453292F;
            if (!CephaEntity.this.isRummaging()) {
                // Settle down to just above the floor, then commit to digging in.
                if (CephaEntity.this.m_20186_() - (double)this.floorY < 0.55D) {
                    // Within 0.55 above the floor surface the goal switches to digging for 60 to
                    // 109 ticks and halts navigation.
                    CephaEntity.this.f_19804_.m_135381_(RUMMAGING, Boolean.valueOf(true));
                    this.digTicks = 60 + CephaEntity.this.f_19796_.m_188503_(50);
                    CephaEntity.this.m_21573_().m_26573_();
                }
                else if (this.ticks % 5 == 1) {
                    // Move slightly forward and down to the floor.
                    CephaEntity.this.m_21573_().m_26519_(
                            CephaEntity.this.m_20185_() - Mth.m_14031_(yaw) * 0.6D, this.floorY + 0.1D,
                            CephaEntity.this.m_20189_() + Mth.m_14089_(yaw) * 0.6D, 0.6D);
                }
                // None of the digging steps below run until the flag is set.
                return;
            }
            this.digTicks--;
            // Navigation is stopped on every dig tick so no path moves the body off the spot.
            CephaEntity.this.m_21573_().m_26573_();
            // A small forward nudge every 12 ticks while digging.
            if (this.ticks % 12 == 0) {
                CephaEntity.this.m_20256_(CephaEntity.this.m_20184_()
                        .m_82520_(-Mth.m_14031_(yaw) * 0.03D, 0.0D, Mth.m_14089_(yaw) * 0.03D));
            }
            // Yaw swings by up to 2.5 degrees a tick. Body and head yaw are then set to the same
            // value so all three turn together.
            CephaEntity.this.m_146922_(CephaEntity.this.m_146908_() + Mth.m_14031_(this.ticks * 0.7F) * 2.5F);
            CephaEntity.this.f_20883_ = CephaEntity.this.m_146908_();
            CephaEntity.this.f_20885_ = CephaEntity.this.m_146908_();
        }
    }

    public static AttributeSupplier.Builder setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.7D)
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22283_, 1.0D);
    }

    public boolean m_6063_() {
        return false;
    }

    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    public boolean m_6914_(LevelReader worldIn) {
        return worldIn.m_45784_(this);
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    protected SoundEvent m_5699_() {
        return SoundEvents.f_11760_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11759_;
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_11761_;
    }

    protected boolean m_8028_() {
        return false;
    }

    public boolean m_6040_() {
        return true;
    }

    /** Plays the swim loop whether moving or not. */
    public PlayState predicate(AnimationState<CephaEntity> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("swim"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenLoop("swim"));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[] {
                new AnimationController(this, "controller", 0, this::predicate)
        });
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public ItemStack m_28282_() {
        return new ItemStack(ModItems.CEPHABUCKET.get());
    }
}
