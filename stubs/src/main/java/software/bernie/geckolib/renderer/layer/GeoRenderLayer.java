// Stand-in for GeckoLib 4's GeoRenderLayer, written for this project's build: only the members it calls.
package software.bernie.geckolib.renderer.layer;

public abstract class GeoRenderLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
