// Stand-in for GeckoLib 4's AnimatableInstanceCache, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    /** Stand-in only: one animation pass (every controller's handler once), as a render frame runs it. */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> animate(long uniqueId, boolean isMoving) {
        AnimatableManager<T> manager = getManagerForId(uniqueId);
        manager.animate(new AnimationState<>((T) animatable, 0, 0, 0, isMoving));
        return manager;
    }
}
