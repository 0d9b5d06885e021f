// Stand-in for Minecraft 1.20.1's LivingEntity, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    protected static final EntityDataAccessor<Byte> f_20909_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> f_20940_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> f_20941_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> f_20942_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> f_20943_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<BlockPos>> f_20944_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135039_);

    private final AttributeMap f_20957_;
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new LinkedHashMap<>();
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    @Nullable protected Player f_20888_;
    protected int f_20889_;
    protected boolean f_20890_;
    protected int f_20891_;
    protected float f_20898_;
    public boolean f_20899_; // public through Forge's access transformer
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    protected int f_20956_;
    @Nullable private LivingEntity f_20949_;
    private int f_20950_;
    @Nullable private LivingEntity f_20951_;
    private int f_20952_;
    private float f_20922_;
    protected int f_20903_;
    protected double f_20904_;
    protected double f_20905_;
    protected double f_20906_;
    private int f_20954_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.f_20957_ = new AttributeMap(DefaultAttributes.m_22297_(type));
        m_21153_(m_21233_());
        m_146922_(f_19796_.m_188501_() * 360.0F);
        this.f_20885_ = m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(f_20909_, (byte) 0);
        f_19804_.m_135372_(f_20940_, 0);
        f_19804_.m_135372_(f_20941_, false);
        f_19804_.m_135372_(f_20942_, 0);
        f_19804_.m_135372_(f_20943_, 0);
        f_19804_.m_135372_(f_20961_, 1.0F);
        f_19804_.m_135372_(f_20944_, Optional.empty());
    }

    // ---- attributes, health ----
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return f_20957_.m_22146_(attribute); }
    // stand-in: an attribute the supplier lacks reads as its default instead of failing
    public double m_21133_(Attribute attribute) { AttributeInstance i = m_21051_(attribute); return i != null ? i.m_22135_() : attribute.m_22082_(); }
    public float m_21223_() { return f_19804_.m_135370_(f_20961_); }
    public void m_21153_(float health) { f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    // ---- body ----
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6162_() { return false; }
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; }
    /**
     * The game returns a fixed sleeping size when the pose is sleeping; this stub always scales
     * the pose's size.
     */
    @Override public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(m_6134_()); }
    public boolean m_6040_() { return false; }
    /**
     * Never climbing in this stub; the game checks whether the block at the entity is climbable,
     * such as a ladder or vines.
     */
    public boolean m_6147_() { return false; }
    public boolean m_5803_() { return f_19804_.m_135370_(f_20944_).isPresent(); }
    protected boolean m_6107_() { return m_21224_(); }
    public boolean m_21515_() { return !m_9236_().f_46443_; }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_() && !m_6147_(); }
    public float m_6113_() { return f_20922_; }
    public void m_7910_(float speed) { this.f_20922_ = speed; }
    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }
    /**
     * A fixed 0.42 here; the game multiplies it by the jump factor of the block underfoot, such as
     * honey.
     */
    protected float m_6118_() { return 0.42F; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F); }
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    protected void m_6677_(DamageSource source) { m_5496_(m_7975_(source), m_6121_(), m_6100_()); }

    /**
     * Jump boost is not added here; in the game the jump effect raises the upward speed.
     */
    protected void m_6135_() {
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, m_6118_(), v.f_82481_);
        if (m_20142_()) {
            double f = m_146908_() * (Math.PI / 180.0D);
            m_20256_(m_20184_().m_82520_(-Math.sin(f) * 0.2D, 0.0D, Math.cos(f) * 0.2D));
        }
        this.f_19812_ = true;
    }

    // ---- hands ----
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    // ---- effects ----
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    /**
     * Unlike the game, there is no check that the entity can take the effect, and no callback runs
     * when an effect is added or updated.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        MobEffectInstance old = f_20945_.get(effect.m_19544_());
        if (old == null) { f_20945_.put(effect.m_19544_(), effect); return true; }
        return old.m_19558_(effect);
    }
    public boolean m_21023_(MobEffect effect) { return f_20945_.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return f_20945_.get(effect); }
    protected void m_21217_() { for (MobEffect e : new ArrayList<>(f_20945_.keySet())) if (!f_20945_.get(e).m_19552_(this, () -> { })) f_20945_.remove(e); }

    // as vanilla's dismountVehicle: the server sets a living rider down on top of the vehicle's box
    @Override
    public void m_8127_() {
        Entity vehicle = m_20202_();
        super.m_8127_();
        if (vehicle != null && !m_9236_().f_46443_ && !m_213877_()) m_6034_(vehicle.m_20185_(), vehicle.m_20191_().f_82292_, vehicle.m_20189_());
    }

    // ---- combat ----
    @Nullable public LivingEntity m_21188_() { return f_20949_; }
    public int m_21213_() { return f_20950_; }
    public void m_6703_(@Nullable LivingEntity attacker) { this.f_20949_ = attacker; this.f_20950_ = f_19797_; }
    @Nullable public LivingEntity m_21214_() { return f_20951_; }
    public int m_21215_() { return f_20952_; }
    public void m_21335_(Entity target) { this.f_20951_ = target instanceof LivingEntity le ? le : null; this.f_20952_ = f_19797_; }
    public boolean m_7327_(Entity target) { m_21335_(target); return false; }
    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
    public boolean m_142066_() { return !m_20147_() && m_142065_(); }
    public boolean m_142065_() { return !m_5833_() && m_6084_(); }

    // stand-in: sight is blocked only by solid blocks on the straight line between the eyes
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_()), to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        double dist = from.m_82554_(to);
        if (dist > 128.0D) return false;
        for (double d = 0.5D; d < dist; d += 0.5D) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(d / dist));
            BlockState s = m_9236_().m_8055_(BlockPos.m_274446_(p));
            if (!s.m_60795_() && s.m_280555_()) return false;
        }
        return true;
    }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        this.f_19812_ = true;
        Vec3 v = m_20184_(), d = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2.0D - d.f_82479_, m_20096_() ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_, v.f_82481_ / 2.0D - d.f_82481_);
    }

    /**
     * The game also handles shield blocking and other cases before applying damage; none of that
     * happens here.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        this.f_20891_ = 0;
        boolean full = true;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            this.f_20898_ = amount;
            full = false;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            m_6475_(source, amount);
            this.f_20916_ = this.f_20917_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity le) m_6703_(le);
        if (attacker instanceof Player p) { this.f_20889_ = 100; this.f_20888_ = p; }
        if (full) {
            this.f_19864_ = true;
            if (attacker != null) m_147240_(0.4D, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        // The game first tries a totem of undying and skips dying when one is used; this stub has
        // no totem check.
        if (m_21224_()) {
            m_5496_(m_5592_(), m_6121_(), m_6100_());
            m_6667_(source);
        } else if (full) {
            m_6677_(source);
        }
        return true;
    }

    /**
     * Takes the amount straight off health; the game first lowers it for armor, effects and
     * enchantments and draws on absorption hearts.
     */
    protected void m_6475_(DamageSource source, float amount) { if (!m_6673_(source) && amount != 0.0F) m_21153_(m_21223_() - amount); }

    /**
     * Drops no loot and gives kill credit to the source's entity; the game drops death loot on the
     * server and credits its kill-credit entity.
     */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        Entity killer = source.m_7639_();
        if (killer != null) killer.m_5993_(this, f_20956_, source);
        this.f_20890_ = true;
        if (!m_9236_().f_46443_) m_9236_().m_7605_(this, (byte) 3);
        m_20124_(Pose.DYING);
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * The game lowers the damage by the jump effect's level and plays fall sounds; neither happens
     * here.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        boolean flag = super.m_142535_(fallDistance, multiplier, source);
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage > 0) { m_6469_(source, damage); return true; }
        return flag;
    }

    // ---- ticking ----
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) m_6153_();
        if (f_20949_ != null && (!f_20949_.m_6084_() || f_19797_ - f_20950_ > 100)) m_6703_(null);
        if (f_20889_ > 0) --f_20889_; else f_20888_ = null;
        m_21217_();
        this.f_20886_ = f_20885_;
        this.f_20884_ = f_20883_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) m_8107_();
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        if (dx * dx + dz * dz > 2.5E-7D) this.f_20883_ = m_146908_(); // stand-in: the body turns with the movement
    }

    // the client moves toward the sent position over the given steps, as vanilla interpolates
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.f_20904_ = x;
        this.f_20905_ = y;
        this.f_20906_ = z;
        this.f_20903_ = steps;
    }

    public void m_8107_() {
        if (f_20954_ > 0) --f_20954_;
        if (f_20903_ > 0) {
            m_6034_(m_20185_() + (f_20904_ - m_20185_()) / f_20903_, m_20186_() + (f_20905_ - m_20186_()) / f_20903_, m_20189_() + (f_20906_ - m_20189_()) / f_20903_);
            --f_20903_;
        }
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003D ? 0.0D : v.f_82479_, Math.abs(v.f_82480_) < 0.003D ? 0.0D : v.f_82480_, Math.abs(v.f_82481_) < 0.003D ? 0.0D : v.f_82481_);
        if (m_6107_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (m_21515_()) {
            m_6140_();
        }
        if (f_20899_) {
            if (m_20069_()) m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
            else if (m_20096_() && f_20954_ == 0) { m_6135_(); this.f_20954_ = 10; }
        } else {
            this.f_20954_ = 0;
        }
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void m_6140_() { }

    /**
     * Ground friction is fixed at that of a plain block (0.6), where the game reads the block
     * below, so ice gives no slide; slow falling and levitation do not change gravity here.
     */
    public void m_7023_(Vec3 input) {
        double gravity = 0.08D;
        if (m_6109_() && m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            float slow = m_20142_() ? 0.9F : 0.8F;
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_ * slow, v.f_82480_ * 0.8D - (m_20068_() ? 0.0D : gravity / 16.0D), v.f_82481_ * slow);
        } else if (m_6109_()) {
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            float speed = m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : (m_6688_() instanceof Player ? m_6113_() * 0.1F : 0.02F);
            m_19920_(speed, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_ * friction, (v.f_82480_ - (m_20068_() ? 0.0D : gravity)) * 0.98D, v.f_82481_ * friction);
        }
        m_267651_(this instanceof net.minecraft.world.entity.animal.FlyingAnimal);
    }

    public void m_267651_(boolean includeHeight) {
        double dx = m_20185_() - f_19854_, dy = includeHeight ? m_20186_() - f_19855_ : 0.0D, dz = m_20189_() - f_19856_;
        f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    // ---- saving ----
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        CompoundTag attributes = new CompoundTag();
        for (AttributeInstance i : f_20957_.m_22145_()) attributes.m_128347_(i.m_22099_().m_22087_(), i.m_22115_());
        tag.m_128365_("Attributes", attributes);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        CompoundTag attributes = tag.m_128469_("Attributes");
        for (AttributeInstance i : f_20957_.m_22145_()) {
            if (attributes.m_128441_(i.m_22099_().m_22087_())) i.m_22100_(attributes.m_128459_(i.m_22099_().m_22087_()));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        this.f_20916_ = tag.m_128451_("HurtTime");
        this.f_20919_ = tag.m_128451_("DeathTime");
    }
}
