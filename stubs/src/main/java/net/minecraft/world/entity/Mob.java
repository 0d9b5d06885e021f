// Stand-in for Minecraft 1.20.1's Mob, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Byte> f_21340_ = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135027_);
    public int f_21363_;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_;
    protected final GoalSelector f_21346_;
    @Nullable private LivingEntity f_21362_;
    private final ItemStack[] f_21350_ = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] f_21351_ = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private boolean f_21353_;
    private final Map<BlockPathTypes, Float> f_21354_ = new EnumMap<>(BlockPathTypes.class);
    private BlockPos f_21360_ = BlockPos.f_121853_;
    private float f_21341_ = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() { }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_); }

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(f_21340_, (byte) 0);
    }

    // ---- controls and goals ----
    public LookControl m_21563_() { return f_21365_; }
    public MoveControl m_21566_() { return m_20202_() instanceof Mob m ? m.m_21566_() : f_21342_; }
    public JumpControl m_21569_() { return f_21343_; }
    public PathNavigation m_21573_() { return m_20202_() instanceof Mob m ? m.m_21573_() : f_21344_; }
    public void m_21441_(BlockPathTypes type, float malus) { f_21354_.put(type, malus); }
    public void m_21564_(float zza) { this.f_20902_ = zza; }
    public void m_21567_(float yya) { this.f_20901_ = yya; }
    public void m_21570_(float xxa) { this.f_20900_ = xxa; }
    @Override public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); }
    public void m_6863_(boolean baby) { }
    public int m_8132_() { return 40; }
    public int m_8085_() { return 75; }

    // Vanilla order: target goals, then goals (running ones only on odd ticks), navigation, custom step, controls.
    @Override
    protected final void m_6140_() {
        // Unlike vanilla, no sensing cache is ticked before the goals run.
        ++f_20891_;
        if ((f_19797_ + m_19879_()) % 2 == 0 || f_19797_ <= 1) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        } else {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        }
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        f_21343_.m_8124_();
    }

    protected void m_8024_() { }

    // ---- target, flags ----
    @Nullable public LivingEntity m_5448_() { return f_21362_; }
    public void m_6710_(@Nullable LivingEntity target) { this.f_21362_ = target; }
    private void setMobFlag(int bit, boolean set) {
        byte b = f_19804_.m_135370_(f_21340_);
        f_19804_.m_135381_(f_21340_, (byte) (set ? b | bit : b & ~bit));
    }
    public void m_21557_(boolean noAi) { setMobFlag(1, noAi); }
    public boolean m_21525_() { return (f_19804_.m_135370_(f_21340_) & 1) != 0; }
    @Override public boolean m_21515_() { return super.m_21515_() && !m_21525_(); }
    @Nullable @Override public LivingEntity m_6688_() { return !m_21525_() && m_146895_() instanceof Mob m ? m : null; }

    // ---- restriction, persistence, spawning ----
    public void m_21446_(BlockPos center, int radius) { this.f_21360_ = center; this.f_21341_ = radius; }
    public BlockPos m_21534_() { return f_21360_; }
    public float m_21535_() { return f_21341_; }
    public void m_147271_() { this.f_21341_ = -1.0F; }
    public boolean m_21536_() { return f_21341_ != -1.0F; }
    public void m_21530_() { this.f_21353_ = true; }
    public boolean m_8023_() { return m_20159_(); }
    public boolean m_6785_(double distSqr) { return true; }
    protected boolean m_8028_() { return false; }
    /**
     * Always true in this stub; vanilla refuses a mob that is already leashed or is an Enemy.
     */
    public boolean m_6573_(Player player) { return true; }
    public int m_5792_() { return 4; }
    public boolean m_6914_(LevelReader level) { return level.m_45784_(this); }
    /**
     * Hands the data back untouched, while vanilla also adds a random follow-range bonus and rolls
     * left-handedness.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }

    // ---- sounds, eating ----
    @Nullable protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }
    /**
     * There is no null check here, unlike vanilla, which plays nothing when the ambient sound is
     * null.
     */
    public void m_8032_() { m_5496_(m_7515_(), m_6121_(), m_6100_()); }
    public void m_8035_() { m_146850_(GameEvent.f_157806_); }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            this.f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    // ---- equipment, interaction, attack ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21350_[slot.m_20749_()] : f_21351_[slot.m_20749_()]; }

    /**
     * Only stores the stack, while vanilla also verifies it and fires the equip event and sound.
     */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) f_21350_[slot.m_20749_()] = stack; else f_21351_[slot.m_20749_()] = stack;
    }

    /**
     * Skips vanilla's leash, name tag and spawn egg handling, and tries only the mob's own
     * interaction before the parent's.
     */
    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult result = m_6071_(player, hand);
        return result.m_19077_() ? result : super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Leaves out vanilla's enchantment damage and knockback bonuses, fire aspect and shield
     * disabling.
     */
    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                double yaw = m_146908_() * (Math.PI / 180.0D);
                living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_19970_(this, target);
            m_21335_(target);
        }
        return hurt;
    }

    // ---- saving ----
    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves only these two keys, while vanilla also saves equipment, drop chances, loot
        // pickup, leash, handedness and loot table.
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", f_21353_);
        if (m_21525_()) tag.m_128379_("NoAI", true);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_21353_ = tag.m_128471_("PersistenceRequired");
        m_21557_(tag.m_128471_("NoAI"));
    }
}
