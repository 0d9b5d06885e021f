// Stand-in for GeckoLib 4's AnimationController, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

public class AnimationController<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    @FunctionalInterface public interface AnimationStateHandler<A extends software.bernie.geckolib.core.animatable.GeoAnimatable> { software.bernie.geckolib.core.object.PlayState handle(AnimationState<A> state); }
}
