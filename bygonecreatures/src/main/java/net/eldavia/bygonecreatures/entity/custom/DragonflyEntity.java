/*
 * A flying creature that extends PathfinderMob rather than Animal, so it has no breeding or
 * offspring. The constructor replaces the move control and calls m_20242_(true), and m_6037_
 * supplies a FlyingPathNavigation so paths are planned through air. The one wandering goal moves
 * it using both. A GeckoLib controller picks fly or idle from the movement state, reading
 * animation data from the per-entity cache.
 */
package net.eldavia.bygonecreatures.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Flies without gravity and wanders through the air. */
public class DragonflyEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    public DragonflyEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replacing f_21342_ here, in the constructor, means the flying control is in place before
        // any goal runs.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder setAttributes() {
        // Unlike the walkers, this starts from Mob.m_21552_ and also sets f_22280_ to 0.6
        // alongside f_22276_ and f_22279_.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22280_, 0.6D);
    }

    @Override
    protected void m_8099_() {
        // This is the only goal, so nothing competes with it at priority 0.
        this.f_21345_.m_25352_(0, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 4 ticks, looping fly while moving and idle otherwise.
        controllers.add(new AnimationController<>(this, "controller", 4,
                state -> state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "fly" : "idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }
}
