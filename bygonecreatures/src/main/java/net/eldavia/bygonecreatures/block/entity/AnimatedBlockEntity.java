/*
 * Block entity that GeckoLib animates with one looping idle animation for its whole life; the
 * instance cache holds each block's animation state.
 */
package net.eldavia.bygonecreatures.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnimatedBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Built once and shared by every instance, since the same RawAnimation is handed to each
     * controller.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AnimatedBlockEntity(BlockPos pos, BlockState state) {
        // Reads the registered type, so instances can only be made after ModBlockEntities has been
        // registered.
        super(ModBlockEntities.ANIMATED_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks. The handler sets IDLE and continues on every call, so no other
        // animation is ever chosen.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
