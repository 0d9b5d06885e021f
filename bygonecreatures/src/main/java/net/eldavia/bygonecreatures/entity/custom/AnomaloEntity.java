/*
 * Water creature that moves through a smooth swimming move control and water-bound path
 * navigation, driven by a single random swimming goal. setAttributes sets Attributes.f_22276_ to
 * 10 and f_22279_ to 0.5. One GeckoLib controller loops "swim" while the entity moves and "idle"
 * otherwise.
 */
package net.eldavia.bygonecreatures.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Swims and wanders in water. */
public class AnomaloEntity extends WaterAnimal implements GeoEntity {
    /**
     * Holds GeckoLib's animation state for this entity and is returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    public AnomaloEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
        // Replaces the move control in f_21342_ with the swimming one, so the goal's movement uses
        // these turn and speed settings.
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
    }

    public static AttributeSupplier.Builder setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.5D);
    }

    @Override
    protected void m_8099_() {
        // The random swimming goal is the only goal, at priority 0. It runs at speed 1.0 with 10
        // as its interval argument.
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 10));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Water-bound navigation plans paths through water, to go with the swimming move control.
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 4-tick transition blends between "swim" and "idle". setAndContinue keeps the
        // controller playing on every frame, so one of the two loops is always chosen.
        controllers.add(new AnimationController<>(this, "controller", 4,
                state -> state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "swim" : "idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }
}
