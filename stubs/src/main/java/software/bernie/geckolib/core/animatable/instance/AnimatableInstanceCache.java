// Stand-in for GeckoLib 4's AnimatableInstanceCache, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
