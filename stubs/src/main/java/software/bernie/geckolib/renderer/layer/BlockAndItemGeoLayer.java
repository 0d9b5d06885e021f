// Stand-in for GeckoLib 4's BlockAndItemGeoLayer, written for this project's build: only the members it calls.
package software.bernie.geckolib.renderer.layer;

public class BlockAndItemGeoLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
}
