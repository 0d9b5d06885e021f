// Stand-in for Minecraft 1.20.1's Entity, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static final AtomicInteger f_19843_ = new AtomicInteger();

    // stand-in only: a new game counts entity ids from the start again
    public static void restartIds() { f_19843_.set(0); }
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> f_19832_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<Component>> f_19833_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135032_);
    private static final EntityDataAccessor<Boolean> f_19834_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> f_19835_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> f_19836_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Pose> f_19806_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135045_);
    private static final EntityDataAccessor<Integer> f_146800_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);

    private final EntityType<?> f_19847_;
    private int f_19848_ = f_19843_.incrementAndGet();
    private ImmutableList<Entity> f_19823_ = ImmutableList.of();
    @Nullable private Entity f_19824_;
    private Level f_19853_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private Vec3 f_19825_ = Vec3.f_82478_;
    private BlockPos f_19826_ = BlockPos.f_121853_;
    private Vec3 f_19827_ = Vec3.f_82478_;
    private float f_19857_;
    private float f_19858_;
    public float f_19859_;
    public float f_19860_;
    private AABB f_19828_;
    private boolean f_19861_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    protected Vec3 f_19865_ = Vec3.f_82478_;
    @Nullable private RemovalReason f_146795_;
    public float f_19789_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public boolean f_19794_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int f_19802_;
    protected boolean f_19803_ = true;
    protected final SynchedEntityData f_19804_;
    public boolean f_19812_;
    private boolean f_19840_;
    protected UUID f_19820_ = Mth.m_216261_(this.f_19796_);
    private EntityDimensions f_19815_;
    private float f_19816_;
    private float f_286942_;
    @Nullable private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.f_19847_ = type;
        this.f_19853_ = level;
        this.f_19815_ = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.f_19804_.m_135372_(f_19832_, 300);
        this.f_19804_.m_135372_(f_19834_, false);
        this.f_19804_.m_135372_(f_19833_, Optional.empty());
        this.f_19804_.m_135372_(f_19835_, false);
        this.f_19804_.m_135372_(f_19836_, false);
        this.f_19804_.m_135372_(f_19806_, Pose.STANDING);
        this.f_19804_.m_135372_(f_146800_, 0);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19816_ = this.m_6380_(Pose.STANDING, this.f_19815_);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity ----
    public EntityType<?> m_6095_() { return f_19847_; }
    public int m_19879_() { return f_19848_; }
    public void m_20234_(int id) { this.f_19848_ = id; }
    public UUID m_20148_() { return f_19820_; }
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; }
    public Level m_9236_() { return f_19853_; }
    public RandomSource m_217043_() { return f_19796_; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public DamageSources m_269291_() { return f_19853_.m_269111_(); }
    public boolean shouldRiderSit() { return true; } // Forge
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /**
     * Always null here, where the game looks the entity up on the level's scoreboard, so without
     * an override m_7307_ finds no allies.
     */
    @Nullable public Team m_5647_() { return null; }
    public boolean m_7307_(Entity other) { Team t = m_5647_(); return t != null && t == other.m_5647_(); }
    public boolean m_8077_() { return f_19804_.m_135370_(f_19833_).isPresent(); }
    @Nullable public Component m_7770_() { return f_19804_.m_135370_(f_19833_).orElse(null); }
    public void m_6593_(@Nullable Component name) { f_19804_.m_135381_(f_19833_, Optional.ofNullable(name)); }
    public boolean m_5833_() { return false; }
    public void m_7822_(byte id) { }
    public int m_20146_() { return f_19804_.m_135370_(f_19832_); }
    public void m_20301_(int air) { f_19804_.m_135381_(f_19832_, air); }
    public void m_7350_(EntityDataAccessor<?> key) { if (f_19806_.equals(key)) m_6210_(); }
    @Override public boolean equals(Object o) { return o instanceof Entity e && e.f_19848_ == f_19848_; }
    @Override public int hashCode() { return f_19848_; }
    @Override public String toString() { return getClass().getSimpleName() + "[" + f_19848_ + "](" + m_20185_() + ", " + m_20186_() + ", " + m_20189_() + ")"; }

    // ---- position, motion, rotation, size ----
    public final Vec3 m_20182_() { return f_19825_; }
    public BlockPos m_20183_() { return f_19826_; }
    public final double m_20185_() { return f_19825_.f_82479_; }
    public final double m_20186_() { return f_19825_.f_82480_; }
    public final double m_20189_() { return f_19825_.f_82481_; }
    public int m_146903_() { return f_19826_.m_123341_(); }
    public int m_146904_() { return f_19826_.m_123342_(); }
    public int m_146907_() { return f_19826_.m_123343_(); }
    public final double m_20188_() { return m_20186_() + f_19816_; }
    public final Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public BlockPos m_20099_() { return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.500001D, m_20189_()); }

    public final void m_20343_(double x, double y, double z) {
        if (f_19825_.f_82479_ != x || f_19825_.f_82480_ != y || f_19825_.f_82481_ != z) {
            this.f_19825_ = new Vec3(x, y, z);
            this.f_19826_ = BlockPos.m_274561_(x, y, z);
        }
    }

    public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); this.f_19828_ = f_19815_.m_20393_(f_19825_); }
    // a position the server sent; a living entity moves there over its next ticks
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) { m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_20343_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        m_146867_();
        m_6034_(x, y, z);
    }

    public void m_146867_() {
        this.f_19854_ = this.f_19790_ = m_20185_();
        this.f_19855_ = this.f_19791_ = m_20186_();
        this.f_19856_ = this.f_19792_ = m_20189_();
        this.f_19859_ = f_19857_;
        this.f_19860_ = f_19858_;
    }

    public final AABB m_20191_() { return f_19828_; }
    public final float m_20205_() { return f_19815_.f_20377_; }
    public final float m_20206_() { return f_19815_.f_20378_; }
    public EntityDimensions m_6972_(Pose pose) { return f_19847_.m_20680_(); }
    protected float m_6380_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }

    /**
     * When an entity grows, the game may nudge it out of nearby blocks, but here the box is just
     * rebuilt at the same position.
     */
    public void m_6210_() {
        this.f_19815_ = m_6972_(m_20089_());
        this.f_19816_ = m_6380_(m_20089_(), f_19815_);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    public Vec3 m_20184_() { return f_19827_; }
    public void m_20256_(Vec3 motion) { this.f_19827_ = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public float m_146908_() { return f_19857_; }
    public float m_146909_() { return f_19858_; }
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.f_19857_ = yRot; }
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.f_19858_ = xRot; }

    protected final Vec3 m_20171_(float xRot, float yRot) {
        double f = xRot * (Math.PI / 180.0D), f1 = -yRot * (Math.PI / 180.0D);
        double cos = Math.cos(f1), sin = Math.sin(f1), cosX = Math.cos(f), sinX = Math.sin(f);
        return new Vec3(sin * cosX, -sinX, cos * cosX);
    }

    /**
     * partialTick is ignored: the game blends the previous and current rotation by it, while here
     * the current one is always used.
     */
    public Vec3 m_20252_(float partialTick) { return m_20171_(m_146909_(), m_146908_()); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    // ---- flags ----
    protected boolean m_20291_(int flag) { return (f_19804_.m_135370_(f_19805_) & 1 << flag) != 0; }
    protected void m_20115_(int flag, boolean set) {
        byte b = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }
    public boolean m_6144_() { return m_20291_(1); }
    public void m_20260_(boolean down) { m_20115_(1, down); }
    public boolean m_20161_() { return m_6144_(); }
    public boolean m_20142_() { return m_20291_(3); }
    public void m_6858_(boolean sprinting) { m_20115_(3, sprinting); }
    public boolean m_6069_() { return m_20291_(4); }
    public void m_20282_(boolean swimming) { m_20115_(4, swimming); }
    public Pose m_20089_() { return f_19804_.m_135370_(f_19806_); }
    public void m_20124_(Pose pose) { f_19804_.m_135381_(f_19806_, pose); }
    public boolean m_20068_() { return f_19804_.m_135370_(f_19836_); }
    public void m_20242_(boolean noGravity) { f_19804_.m_135381_(f_19836_, noGravity); }
    public boolean m_20067_() { return f_19804_.m_135370_(f_19835_); }
    public void m_20225_(boolean silent) { f_19804_.m_135381_(f_19835_, silent); }
    public boolean m_20096_() { return f_19861_; }
    public void m_6853_(boolean onGround) { this.f_19861_ = onGround; }
    /**
     * Checks only the fluid at the feet block at call time, while the game reads a flag it updates
     * each tick from fluid heights across the whole box.
     */
    public boolean m_20069_() { return f_19853_.m_6425_(f_19826_).m_205070_(FluidTags.f_13131_); }
    public void m_274367_(float maxUpStep) { this.f_286942_ = maxUpStep; }
    public boolean m_6063_() { return true; }
    public boolean m_6094_() { return false; }
    public boolean m_20147_() { return f_19840_; }
    public boolean m_6109_() { return !f_19853_.f_46443_; } // stand-in: the server moves every entity, ridden or not
    public boolean m_6783_(double distSqr) { double d = Math.max(m_20205_(), m_20206_()) * 64.0D; return distSqr < d * d; }

    // ---- ticking ----
    public void m_8119_() { m_6075_(); }

    /**
     * Of the game's base tick only these steps remain, with no fire, lava, portal, fluid push or
     * out-of-world check, and water only clears the fall distance.
     */
    public void m_6075_() {
        if (m_20159_() && f_19824_.m_213877_()) m_8127_();
        this.f_19860_ = m_146909_();
        this.f_19859_ = m_146908_();
        if (m_20069_()) this.f_19789_ = 0.0F;
        this.f_19803_ = false;
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (m_20159_()) f_19824_.m_7332_(this);
    }

    // stand-in only: what the server level does for one root entity per tick (old position, tick count, tick, then riders)
    public void tickWithPassengers() {
        m_146867_();
        ++f_19797_;
        if (f_19824_ != null) m_6083_(); else m_8119_();
        // A rider that is removed or points at another vehicle is skipped, where the server level
        // would make it stop riding.
        for (Entity p : f_19823_) if (p.f_19824_ == this && !p.m_213877_()) p.tickWithPassengers();
    }

    // ---- movement ----
    public void m_6478_(MoverType type, Vec3 delta) {
        if (f_19794_) { m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_); return; }
        if (f_19865_.m_82556_() > 1.0E-7D) {
            delta = delta.m_82559_(f_19865_);
            this.f_19865_ = Vec3.f_82478_;
            m_20256_(Vec3.f_82478_);
        }
        double x = m_20185_() + delta.f_82479_, y = m_20186_() + delta.f_82480_, z = m_20189_() + delta.f_82481_;
        // Collision is a one-block probe, not the game's box clipping: a solid block in the target
        // column just above the feet stops all horizontal motion, and there is no step-up.
        this.f_19862_ = isSolidAt(BlockPos.m_274561_(x, m_20186_() + 0.01D, z));
        if (f_19862_) { x = m_20185_(); z = m_20189_(); }
        boolean ground = false;
        // Ground is only sought on downward moves, so nothing stops a rise at a ceiling; from y
        // 64.3 by -0.5 the scan tests blocks 64 and 63 and lands at 64 if only 63 is solid.
        if (delta.f_82480_ <= 0.0D) {
            for (int by = (int) Math.floor(m_20186_() - 1.0E-4D); by >= (int) Math.floor(y - 1.0E-4D); by--) {
                if (isSolidAt(BlockPos.m_274561_(x, by, z))) { y = by + 1; ground = true; break; }
            }
        }
        this.f_19863_ = ground;
        m_6853_(ground);
        m_6034_(x, y, z);
        BlockPos on = BlockPos.m_274561_(x, y - 0.2D, z);
        BlockState state = f_19853_.m_8055_(on);
        m_7840_(delta.f_82480_, ground, state, on);
        if (f_19862_ || ground) {
            Vec3 v = m_20184_();
            m_20334_(f_19862_ ? 0.0D : v.f_82479_, ground ? 0.0D : v.f_82480_, f_19862_ ? 0.0D : v.f_82481_);
        }
        if (ground && !m_213877_()) state.m_60734_().m_141947_(f_19853_, on, state, this);
    }

    // stand-in: a block stops movement when it is not air and counts as solid
    private boolean isSolidAt(BlockPos pos) { BlockState s = f_19853_.m_8055_(pos); return !s.m_60795_() && s.m_280555_(); }

    public void m_19920_(float amount, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) return;
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(amount);
        double sin = Math.sin(m_146908_() * (Math.PI / 180.0D)), cos = Math.cos(m_146908_() * (Math.PI / 180.0D));
        m_20256_(m_20184_().m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    public void m_7601_(BlockState state, Vec3 multiplier) { this.f_19789_ = 0.0F; this.f_19865_ = multiplier; }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Calls the fall damage hook directly, where the game routes the landing through the
            // block's fallOn, so blocks that soften or cancel falls do nothing here.
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            this.f_19789_ = 0.0F;
        } else if (y < 0.0D) {
            this.f_19789_ -= (float) y;
        }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        for (Entity p : f_19823_) p.m_142535_(fallDistance, multiplier, source);
        return false;
    }

    protected void m_7355_(BlockPos pos, BlockState state) { }

    // ---- riding ----
    public boolean m_20329_(Entity vehicle) { return m_7998_(vehicle, false); }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == f_19824_) return false;
        for (Entity e = vehicle; e != null; e = e.f_19824_) if (e == this) return false;
        // Only the vehicle is asked, while the game also refuses, unless forced, a sneaking rider
        // or one in its boarding cooldown, and resets the rider's pose to standing.
        if (!force && !vehicle.m_7310_(this)) return false;
        if (m_20159_()) m_8127_();
        this.f_19824_ = vehicle;
        vehicle.m_20348_(this);
        return true;
    }

    public void m_8127_() {
        if (f_19824_ != null) {
            Entity v = f_19824_;
            this.f_19824_ = null;
            v.m_20351_(this);
        }
    }

    public void m_20153_() { for (Entity p : f_19823_) p.m_8127_(); }
    /**
     * Always appends, while on the server the game puts a player first when the first rider is not
     * one, so that the player becomes m_146895_.
     */
    protected void m_20348_(Entity p) { this.f_19823_ = ImmutableList.<Entity>builder().addAll(f_19823_).add(p).build(); }
    protected void m_20351_(Entity p) { this.f_19823_ = ImmutableList.copyOf(f_19823_.stream().filter(e -> e != p).toList()); }
    protected boolean m_7310_(Entity passenger) { return f_19823_.isEmpty(); }
    public final List<Entity> m_20197_() { return f_19823_; }
    @Nullable public Entity m_146895_() { return f_19823_.isEmpty() ? null : f_19823_.get(0); }
    public boolean m_20363_(Entity e) { return f_19823_.contains(e); }
    public boolean m_20159_() { return f_19824_ != null; }
    public boolean m_20160_() { return !f_19823_.isEmpty(); }
    @Nullable public Entity m_20202_() { return f_19824_; }
    @Nullable public LivingEntity m_6688_() { return null; }
    public final boolean m_217005_() { return m_6688_() != null; }
    public double m_6048_() { return f_19815_.f_20378_ * 0.75D; }
    public double m_6049_() { return 0.0D; }
    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (m_20363_(passenger)) callback.m_20372_(passenger, m_20185_(), m_20186_() + m_6048_() + passenger.m_6049_(), m_20189_());
    }

    // ---- damage, removal ----
    public boolean m_6673_(DamageSource source) { return m_213877_() || f_19840_; }
    /**
     * m_6673_ above blocks every source once the entity is invulnerable, while the game lets
     * creative players and bypassing sources through and also blocks fire for fire-immune
     * entities.
     */
    public boolean m_6469_(DamageSource source, float amount) { if (!m_6673_(source)) this.f_19864_ = true; return false; }
    public void m_19970_(LivingEntity attacker, Entity target) { }
    public void m_5993_(Entity killed, int score, DamageSource source) { }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_213877_() { return f_146795_ != null; }
    public final void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142687_(RemovalReason reason) {
        if (f_146795_ == null) this.f_146795_ = reason;
        // Drops the vehicle for every reason, while the game does so only for reasons that destroy
        // the entity, so an unloaded rider stays linked there.
        m_8127_();
        m_20153_();
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // ---- sounds, events, drops ----
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    protected SoundEvent m_5501_() { return null; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null && !m_20067_()) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    public void m_146850_(GameEvent event) { f_19853_.m_220400_(this, event, m_20182_()); }

    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_19984_(stack, 0.0F); }
    @Nullable public ItemEntity m_19984_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity e = new ItemEntity(f_19853_, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        e.m_32060_();
        f_19853_.m_7967_(e);
        return e;
    }

    // ---- saving (plain keys for position, motion and rotation) ----
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", m_20185_());
        tag.m_128347_("PosY", m_20186_());
        tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", f_19827_.f_82479_);
        tag.m_128347_("MotionY", f_19827_.f_82480_);
        tag.m_128347_("MotionZ", f_19827_.f_82481_);
        tag.m_128350_("Yaw", m_146908_());
        tag.m_128350_("Pitch", m_146909_());
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", f_19861_);
        tag.m_128379_("Invulnerable", f_19840_);
        tag.m_128362_("UUID", f_19820_);
        if (m_8077_()) tag.m_128359_("CustomName", m_7770_().getString());
        if (m_20067_()) tag.m_128379_("Silent", true);
        if (m_20068_()) tag.m_128379_("NoGravity", true);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        // Motion is taken as stored, while the game zeroes any component beyond 10 in magnitude
        // and rejects non-finite positions.
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.f_19861_ = tag.m_128471_("OnGround");
        this.f_19840_ = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) this.f_19820_ = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) m_6593_(Component.m_237113_(tag.m_128461_("CustomName")));
        m_20225_(tag.m_128471_("Silent"));
        m_20242_(tag.m_128471_("NoGravity"));
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    @FunctionalInterface public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
