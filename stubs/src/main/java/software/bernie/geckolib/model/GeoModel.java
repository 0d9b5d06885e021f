// Stand-in for GeckoLib 4's GeoModel, written for this project's build: only the members it calls.
package software.bernie.geckolib.model;

public abstract class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
