// Stand-in for GeckoLib 4's AnimationState, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

public class AnimationState<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
