// Stand-in for GeckoLib 4's AnimatableManager, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

public class AnimatableManager<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public static final class ControllerRegistrar {}
}
