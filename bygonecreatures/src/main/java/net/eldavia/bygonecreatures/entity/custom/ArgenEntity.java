package net.eldavia.bygonecreatures.entity.custom;

import java.util.Comparator;
import java.util.Objects;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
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
 * Giant bird tamed with raw chicken and flown by its owner: the rider's input and look steer it,
 * jump climbs. A held dive key stoops it nose down onto the ground below, and the grab key
 * carries a small creature under it.
 */
public class ArgenEntity extends TamableAnimal implements GeoEntity, FlyingAnimal {
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(ArgenEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DIVING = SynchedEntityData.m_135353_(ArgenEntity.class, EntityDataSerializers.f_135035_);
    /** Body pitch in degrees, nose down negative, so the rider pose leans the rider forward. */
    private static final EntityDataAccessor<Float> BODY_PITCH = SynchedEntityData.m_135353_(ArgenEntity.class, EntityDataSerializers.f_135029_);
    /** Synced so the client HUD knows whether a dive can start. */
    private static final EntityDataAccessor<Integer> DIVE_COOLDOWN = SynchedEntityData.m_135353_(ArgenEntity.class, EntityDataSerializers.f_135028_);

    // Taming: the untamed bird takes TAME_FEEDINGS raw chicken; a tamed one heals by TAME_HEAL.
    private static final int TAME_FEEDINGS = 8;
    private static final float TAME_HEAL = 4.0F;

    // Ridden flight, in blocks per tick: the flying speed attribute along the rider's look, a
    // climb while jump is held, a slow sink otherwise; FLIGHT_RESPONSE of the gap closes a tick.
    private static final double CLIMB_SPEED = 0.4D;
    private static final double GLIDE_SINK = 0.04D;
    private static final double STRAFE_FACTOR = 0.5D;
    private static final double FLIGHT_RESPONSE = 0.3D;

    // Dive: pitches to DIVE_PITCH at DIVE_PITCH_RATE degrees a tick, speeds up by DIVE_ACCELERATION
    // a tick to DIVE_MAX_SPEED, ends after DIVE_MAX_TICKS at most, then DIVE_COOLDOWN_TICKS pass.
    private static final float DIVE_PITCH = -60.0F;
    private static final float DIVE_PITCH_RATE = 10.0F;
    private static final double DIVE_ACCELERATION = 0.15D;
    private static final double DIVE_MAX_SPEED = 1.6D;
    private static final int DIVE_MAX_TICKS = 60;
    private static final int DIVE_COOLDOWN_TICKS = 100;
    // Landing from a dive hurts and knocks back the living things within DIVE_IMPACT_RADIUS.
    private static final double DIVE_IMPACT_RADIUS = 3.0D;
    private static final float DIVE_IMPACT_DAMAGE = 8.0F;
    private static final double DIVE_IMPACT_KNOCKBACK = 1.0D;

    // Grab: the nearest creature within GRAB_REACH below, no wider or taller than the limits.
    private static final double GRAB_REACH = 4.0D;
    private static final float GRAB_MAX_WIDTH = 1.0F;
    private static final float GRAB_MAX_HEIGHT = 1.5F;

    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    private int feedings;
    private boolean diveKeyHeld;
    private int diveTicks;

    public ArgenEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.6D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.2D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(DIVING, false);
        this.f_19804_.m_135372_(BODY_PITCH, 0.0F);
        this.f_19804_.m_135372_(DIVE_COOLDOWN, 0);
    }

    /** Off the ground and out of water (synced, so the client agrees). */
    @Override
    public boolean m_29443_() {
        return this.f_19804_.m_135370_(FLYING);
    }

    public boolean isDiving() {
        return this.f_19804_.m_135370_(DIVING);
    }

    public float getBodyPitch() {
        return this.f_19804_.m_135370_(BODY_PITCH);
    }

    public boolean canStartDive() {
        return this.m_29443_() && !this.isDiving() && this.f_19804_.m_135370_(DIVE_COOLDOWN) <= 0;
    }

    /** Set by ArgenDivePacket for the controlling rider. */
    public void setDiveKeyHeld(boolean held) {
        this.diveKeyHeld = held;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        boolean flying = !this.m_20096_() && !this.m_20069_();
        if (flying != this.m_29443_()) this.f_19804_.m_135381_(FLYING, flying);
        // The ridden travel moves it in the air itself; no gravity also keeps the server from
        // taking the rider for a floating cheat.
        this.m_20242_(flying && this.m_6688_() != null);
        if (this.m_6688_() == null) this.diveKeyHeld = false;
        // Landing lets go of the carried creature, which would otherwise hang inside the ground.
        if (this.m_20096_() && this.getCarried() != null) this.getCarried().m_8127_();

        int cooldown = this.f_19804_.m_135370_(DIVE_COOLDOWN);
        if (cooldown > 0) this.f_19804_.m_135381_(DIVE_COOLDOWN, cooldown - 1);
        if (this.isDiving()) {
            this.tickDive();
        } else if (this.diveKeyHeld && this.canStartDive()) {
            this.f_19804_.m_135381_(DIVING, true);
            this.diveTicks = 0;
        }

        float pitch = this.getBodyPitch();
        float target = this.isDiving() ? DIVE_PITCH : 0.0F;
        if (pitch != target) this.f_19804_.m_135381_(BODY_PITCH, Mth.m_14121_(pitch, target, DIVE_PITCH_RATE));
    }

    private void tickDive() {
        if (this.m_20096_()) this.diveImpact();
        if (this.m_20096_() || this.m_20069_() || !this.diveKeyHeld || ++this.diveTicks >= DIVE_MAX_TICKS) {
            this.f_19804_.m_135381_(DIVING, false);
            this.f_19804_.m_135381_(DIVE_COOLDOWN, DIVE_COOLDOWN_TICKS);
        }
    }

    private void diveImpact() {
        DamageSource source = this.m_6688_() instanceof Player rider
                ? this.m_269291_().m_269075_(rider)
                : this.m_269291_().m_269333_(this);
        AABB area = this.m_20191_().m_82400_(DIVE_IMPACT_RADIUS);
        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, area, e -> !this.isSpared(e))) {
            if (target.m_6469_(source, DIVE_IMPACT_DAMAGE)) {
                target.m_147240_(DIVE_IMPACT_KNOCKBACK, this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
            }
        }
    }

    /** Never hit or grabbed: itself, its passengers, its owner and the owner's pets. */
    private boolean isSpared(LivingEntity entity) {
        return entity == this || this.m_20363_(entity) || this.m_21830_(entity)
                || entity instanceof TamableAnimal pet && pet.m_21824_() && this.m_21805_() != null
                && Objects.equals(pet.m_21805_(), this.m_21805_());
    }

    /** Drops the carried creature, or picks up the nearest one below that fits. */
    public void toggleGrab() {
        Entity carried = this.getCarried();
        if (carried != null) {
            carried.m_8127_();
            return;
        }
        AABB below = new AABB(this.m_20185_() - GRAB_REACH, this.m_20186_() - GRAB_REACH, this.m_20189_() - GRAB_REACH,
                this.m_20185_() + GRAB_REACH, this.m_20186_(), this.m_20189_() + GRAB_REACH);
        this.m_9236_().m_6443_(LivingEntity.class, below, this::canGrab).stream()
                .min(Comparator.comparingDouble(this::m_20280_))
                .ifPresent(prey -> prey.m_7998_(this, true));
    }

    private boolean canGrab(LivingEntity entity) {
        // Players are never carried, so the only player passenger is the rider.
        return !(entity instanceof Player) && !this.isSpared(entity) && !entity.m_20159_() && !entity.m_20160_()
                && entity.m_20205_() <= GRAB_MAX_WIDTH && entity.m_20206_() <= GRAB_MAX_HEIGHT;
    }

    @Nullable
    private Entity getCarried() {
        for (Entity passenger : this.m_20197_()) {
            if (!(passenger instanceof Player)) return passenger;
        }
        return null;
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        // Room for the rider on its back and one carried creature under it.
        return this.m_20197_().size() < 2;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (passenger instanceof Player || !this.m_20363_(passenger)) {
            super.m_19956_(passenger, callback);
            return;
        }
        // The carried creature hangs in the talons, its top at the bird's feet.
        callback.m_20372_(passenger, this.m_20185_(), this.m_20186_() - passenger.m_20206_(), this.m_20189_());
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Only the player rider controls it, never the carried creature.
        for (Entity passenger : this.m_20197_()) {
            if (passenger instanceof Player rider) return rider;
        }
        return null;
    }

    @Override
    public boolean m_6109_() {
        return this.m_6688_() instanceof Player || super.m_6109_();
    }

    @Override
    public void m_7023_(Vec3 input) {
        if (!(this.m_6688_() instanceof Player rider) || !this.m_21830_(rider)) {
            super.m_7023_(input);
            return;
        }
        // The body turns with the rider's look.
        float yaw = rider.m_146908_();
        this.m_146922_(yaw);
        this.f_19859_ = yaw;
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        double forward = rider.f_20902_;
        double strafe = rider.f_20900_;
        if (this.isDiving()) {
            // Speeds down along its heading, nose down by the body pitch; a look pitch is nose down
            // positive, hence the sign.
            double speed = Math.min(DIVE_MAX_SPEED, this.m_20184_().m_82553_() + DIVE_ACCELERATION);
            this.m_20256_(Vec3.m_82498_(-this.getBodyPitch(), yaw).m_82490_(speed));
            this.m_6478_(MoverType.SELF, this.m_20184_());
        } else if (!this.m_20096_() || rider.f_20899_) {
            double fly = this.m_21133_(Attributes.f_22280_);
            double side = strafe * STRAFE_FACTOR * fly;
            float rad = yaw * ((float) Math.PI / 180F);
            Vec3 look = Vec3.m_82498_(rider.m_146909_(), yaw).m_82490_(forward * fly);
            Vec3 wish = new Vec3(
                    look.f_82479_ + Mth.m_14089_(rad) * side,
                    look.f_82480_ + (rider.f_20899_ ? CLIMB_SPEED : -GLIDE_SINK),
                    look.f_82481_ + Mth.m_14031_(rad) * side);
            this.m_20256_(this.m_20184_().m_82490_(1.0D - FLIGHT_RESPONSE).m_82549_(wish.m_82490_(FLIGHT_RESPONSE)));
            this.m_6478_(MoverType.SELF, this.m_20184_());
        } else {
            // On the ground it walks like the other mounts.
            this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
            super.m_7023_(new Vec3(strafe, input.f_82480_, forward));
        }
        this.m_267651_(true);
    }

    /** A flier takes no fall damage; a dive landing hurts what is around instead. */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean server = !this.m_9236_().f_46443_;
        if (stack.m_150930_(Items.f_42581_)) {
            if (this.m_21824_() && this.m_21223_() >= this.m_21233_()) return InteractionResult.PASS;
            if (server) {
                this.m_142075_(player, hand, stack);
                this.m_146850_(GameEvent.f_157806_);
                if (this.m_21824_()) {
                    this.m_5634_(TAME_HEAL);
                } else if (++this.feedings >= TAME_FEEDINGS) {
                    // Entity event 7 shows hearts, 6 smoke.
                    this.m_21828_(player);
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            return InteractionResult.m_19078_(!server);
        }
        if (stack.m_41619_() && this.m_21824_() && this.m_21830_(player) && !player.m_6144_() && !this.m_6162_()) {
            if (server) player.m_20329_(this);
            return InteractionResult.m_19078_(!server);
        }
        return super.m_6071_(player, hand);
    }

    /** No breeding food. */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
        return ModEntityTypes.ARGEN.get().m_20615_(serverLevel);
    }

    private PlayState predicate(AnimationState<ArgenEntity> event) {
        String name = this.isDiving() ? "dive" : this.m_29443_() ? "fly" : event.isMoving() ? "walk" : "idle";
        event.getController().setAnimation(RawAnimation.begin().thenLoop(name));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }
}
