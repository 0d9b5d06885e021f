// Stand-in for GeckoLib 4's GeoRenderer, written for this project's build: only the members it calls.
package software.bernie.geckolib.renderer;

public interface GeoRenderer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
