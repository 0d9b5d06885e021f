/*
 * A GeckoLib fish that hunts cod, salmon, tropical fish and organic dropped items. EatPreyGoal
 * picks the nearest prey from a scan and steers toward it. Once the prey's box is within
 * BITE_RANGE of mouthPosition, it starts a bite, and the entity tick counts pendingEat down until
 * finishEat consumes the target. The target's id and the bite countdown live in synced data, so
 * getJawOpen and jawPredicate can read them on either side.
 */
package net.eldavia.bygonecreatures.entity.custom;

import com.google.common.collect.Maps;

import java.util.EnumSet;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArmoredFishEntity extends AbstractFish implements GeoEntity {
    private final Map<String, Vector3f> modelRotationValues = Maps.newHashMap();
    public Map<String, Vector3f> getModelRotationValues() { return this.modelRotationValues; }

    public static final Predicate<LivingEntity> PREY_SELECTOR = entity -> {
        return entity.m_6095_() == EntityType.f_20480_;
    };

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * BITE_TICK counts down from BITE_TICKS while the slam plays. PREY_ID holds the current
     * target's entity id, or -1 when there is none.
     */
    private static final EntityDataAccessor<Integer> BITE_TICK = SynchedEntityData.m_135353_(ArmoredFishEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> PREY_ID = SynchedEntityData.m_135353_(ArmoredFishEntity.class, EntityDataSerializers.f_135028_);

    /**
     * A bite is eaten EAT_AFTER_TICKS into the BITE_TICKS countdown. JAW_FAR and JAW_NEAR bound
     * getJawOpen's ramp, BITE_RANGE is the mouth distance that starts a bite, and PREY_SCAN_RANGE
     * is passed to m_82400_ on the fish's box for the scan.
     */
    private static final int BITE_TICKS = 10;
    private static final int EAT_AFTER_TICKS = 3;
    private static final double JAW_FAR = 4.0;
    private static final double JAW_NEAR = 1.0;
    private static final double BITE_RANGE = 0.6;
    private static final double PREY_SCAN_RANGE = 12.0;

    /**
     * eatCooldown blocks new hunts while it is above zero, and pendingEat counts down to
     * finishEat. biting keeps the goal active until that eat happens. eatTarget is fixed at bite
     * start and is what finishEat consumes, even after the goal's own prey field is cleared.
     */
    private int eatCooldown;
    private int pendingEat;
    private boolean biting;
    @Nullable private Entity eatTarget;

    public ArmoredFishEntity(EntityType<? extends AbstractFish> type, Level worldIn) {
        super(type, worldIn);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.m_274367_(1.0F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25));
        this.f_21345_.m_25352_(2, new TemptGoal(this, 1.25, Turtle.f_149066_, false));
        this.f_21345_.m_25352_(3, new EatPreyGoal());
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.5, 10));
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, ItchyEntity.class, 8.0F, 2.2, 2.2));
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
    }

    public static AttributeSupplier.Builder setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22276_, 8)
                .m_22268_(Attributes.f_22281_, 3)
                .m_22268_(Attributes.f_22283_, 1);
    }

    @Override public boolean m_6063_() { return false; }
    @Override public boolean m_6573_(Player player) { return false; }

    @Override
    protected void m_8097_() {
        // Both synced values get their defaults here. PREY_ID starts at -1, which getJawOpen reads
        // as no target.
        super.m_8097_();
        this.f_19804_.m_135372_(BITE_TICK, 0);
        this.f_19804_.m_135372_(PREY_ID, -1);
    }

    public int getBiteTick() { return this.f_19804_.m_135370_(BITE_TICK); }

    /**
     * Adds 0.2 on the y axis to m_20182_, then adds m_20252_ scaled by 0.95. The bite check,
     * getJawOpen and finishEat's particles all measure from this point.
     */
    private Vec3 mouthPosition() {
        return this.m_20182_().m_82520_(0, 0.2, 0).m_82549_(this.m_20252_(1.0F).m_82490_(0.95));
    }

    /**
     * Returns 0 when there is no target id or the id finds no entity. Otherwise it maps the prey's
     * distance d from the mouth to (4 - d) / 3: d = 4 gives 0, d = 2.5 gives 0.5 and d = 1 gives
     * 1. Values past those ends go through m_14036_ with bounds 0 and 1.
     */
    public float getJawOpen() {
        int id = this.f_19804_.m_135370_(PREY_ID);
        if (id < 0) return 0;
        Entity prey = this.m_9236_().m_6815_(id);
        if (prey == null) return 0;
        double distance = Math.sqrt(prey.m_20191_().m_272282_(this.mouthPosition()));
        return Mth.m_14036_((float) ((JAW_FAR - distance) / (JAW_FAR - JAW_NEAR)), 0, 1);
    }

    /**
     * True when m_41614_ holds for the stack or the stack matches any of the four tags or five
     * items listed. isPrey applies this test only to dropped items.
     */
    private static boolean isOrganic(ItemStack stack) {
        return stack.m_41614_()
                || stack.m_204117_(ItemTags.f_13156_)
                || stack.m_204117_(ItemTags.f_13143_)
                || stack.m_204117_(ItemTags.f_13180_)
                || stack.m_204117_(ItemTags.f_13149_)
                || stack.m_150930_(Items.f_41867_)
                || stack.m_150930_(Items.f_41910_)
                || stack.m_150930_(Items.f_42500_)
                || stack.m_150930_(Items.f_42402_)
                || stack.m_150930_(Items.f_42454_);
    }

    /**
     * Both opening checks must pass before the type is looked at. The same test filters the scan
     * and is checked again in m_8045_, so a target that stops passing ends the chase.
     */
    private static boolean isPrey(Entity e) {
        if (!e.m_6084_() || !e.m_20069_()) return false;
        if (e instanceof ItemEntity item) return isOrganic(item.m_32055_());
        return e instanceof Cod || e instanceof Salmon || e instanceof TropicalFish;
    }

    /**
     * The state is reset and the cooldown set to 60 plus m_188503_(140) before the prey is
     * checked, so a bite on prey that has vanished still ends cleanly. An item loses one from its
     * stack, with m_146870_ called once the stack is empty, and m_5634_ gets 2. Any other prey
     * gets m_146870_ and m_5634_ gets 3.
     */
    private void finishEat() {
        Entity prey = this.eatTarget;
        this.eatTarget = null;
        this.biting = false;
        this.eatCooldown = 60 + this.f_19796_.m_188503_(140);
        if (prey == null || !prey.m_6084_()) return;
        if (prey instanceof ItemEntity item) {
            ItemStack stack = item.m_32055_();
            stack.m_41774_(1);
            if (stack.m_41619_()) item.m_146870_(); else item.m_32045_(stack);
            this.m_5634_(2.0F);
        } else {
            prey.m_146870_();
            this.m_5634_(3.0F);
        }
        this.m_5496_(SoundEvents.f_11912_, 0.8F, 1.3F);
        // Particles come only from a ServerLevel, while the sound plays either way.
        if (this.m_9236_() instanceof ServerLevel server) {
            Vec3 mouth = this.mouthPosition();
            server.m_8767_(ParticleTypes.f_123795_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 8, 0.2, 0.2, 0.2, 0.05);
        }
    }

    /**
     * prey is the chase target, ticks counts chase ticks toward a cap of 200, and scanDelay spaces
     * out the scans. The MOVE and LOOK flags keep this goal from running alongside other goals
     * that claim those controls.
     */
    private class EatPreyGoal extends Goal {
        private Entity prey;
        private int ticks;
        private int scanDelay;

        EatPreyGoal() { this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override public boolean m_8036_() {
            // scanDelay is decremented before the test. From its starting value of 0 it goes to
            // -1, so the first eligible call scans at once. Later scans wait 10 plus m_188503_(10)
            // calls.
            if (eatCooldown > 0 || !m_20069_() || biting) return false;
            if (--scanDelay > 0) return false;
            scanDelay = 10 + f_19796_.m_188503_(10);
            prey = findPrey();
            return prey != null;
        }

        @Override public boolean m_8045_() {
            // While biting, the goal stays active whatever happens to the prey and to the 200-tick
            // cap. This holds until finishEat clears the flag, so m_8041_ cannot reset PREY_ID in
            // the middle of a bite.
            if (biting) return true;
            return prey != null && prey.m_6084_() && !prey.m_213877_() && isPrey(prey) && ticks < 200;
        }

        @Override public void m_8056_() {
            ticks = 0;
            f_19804_.m_135381_(PREY_ID, prey.m_19879_());
        }

        @Override public void m_8041_() {
            // A cooldown already set by finishEat is kept, and a chase that ends without eating
            // waits 40 ticks.
            f_19804_.m_135381_(PREY_ID, -1);
            if (eatCooldown <= 0) eatCooldown = 40;
            prey = null;
        }

        @Override public void m_8037_() {
            // During a bite, ticks stays frozen and nothing below runs.
            if (biting) { m_21573_().m_26573_(); return; }
            ticks++;
            m_21563_().m_24960_(prey, 30.0F, 30.0F);
            double distance = Math.sqrt(prey.m_20191_().m_272282_(mouthPosition()));
            // Within BITE_RANGE, the prey is fixed as eatTarget, finishEat is queued
            // EAT_AFTER_TICKS ahead and the BITE_TICK slam starts. Farther away, the path is
            // renewed only on ticks 1, 5, 9 and so on.
            if (distance <= BITE_RANGE) {
                biting = true;
                eatTarget = prey;
                pendingEat = EAT_AFTER_TICKS;
                f_19804_.m_135381_(BITE_TICK, BITE_TICKS);
                m_21573_().m_26573_();
            } else if (ticks % 4 == 1) {
                m_21573_().m_5624_(prey, 1.4);
            }
        }

        /**
         * Keeps the entity with the smallest m_20280_ among those isPrey accepts. The first one
         * found wins a tie, and null means none passed.
         */
        @Nullable private Entity findPrey() {
            Entity best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Entity e : m_9236_().m_6249_(ArmoredFishEntity.this, m_20191_().m_82400_(PREY_SCAN_RANGE), ArmoredFishEntity::isPrey)) {
                double distance = m_20280_(e);
                if (distance < bestDistance) { bestDistance = distance; best = e; }
            }
            return best;
        }
    }

    @Override
    public void m_8119_() {
        // The countdowns run only when f_46443_ is false. BITE_TICK drops before pendingEat in
        // each tick, so after a bite sets 10 and 3, finishEat runs on the third decrement, when
        // BITE_TICK reaches 7. A pendingEat of 0 never calls finishEat, because it is checked for
        // being above zero first.
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            if (eatCooldown > 0) eatCooldown--;
            if (getBiteTick() > 0) f_19804_.m_135381_(BITE_TICK, getBiteTick() - 1);
            if (pendingEat > 0 && --pendingEat == 0) finishEat();
        }
    }

    @Override public MobType m_6336_() { return MobType.f_21644_; }
    @Override public boolean m_6914_(LevelReader worldIn) { return worldIn.m_45784_(this); }
    @Override protected SoundEvent m_5501_() { return SoundEvents.f_11938_; }
    @Override protected SoundEvent m_5699_() { return SoundEvents.f_11760_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_11759_; }
    @Override protected SoundEvent m_7975_(DamageSource damageSourceIn) { return SoundEvents.f_11761_; }
    @Override protected boolean m_8028_() { return false; }
    @Override public boolean m_6040_() { return true; }

    public PlayState predicate(AnimationState<ArmoredFishEntity> state) {
        state.getController().setAnimation(RawAnimation.begin().thenLoop("swim"));
        return PlayState.CONTINUE;
    }

    /**
     * Plays "mouthslam" while the synced BITE_TICK is above zero and stops this controller
     * otherwise, so the jaw follows the countdown set at bite start.
     */
    private PlayState jawPredicate(AnimationState<ArmoredFishEntity> state) {
        if (this.getBiteTick() > 0) {
            state.getController().setAnimation(RawAnimation.begin().thenPlay("mouthslam"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Separate controllers let the slam play on top of the swim loop.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "jawController", 0, this::jawPredicate));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return geoCache; }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(ModItems.ARMOREDFISHBUCKET.get());
    }
}
