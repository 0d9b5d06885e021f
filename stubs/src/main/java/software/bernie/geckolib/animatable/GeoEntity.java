// Stand-in for GeckoLib 4's GeoEntity, written for this project's build: only the members it calls.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends software.bernie.geckolib.core.animatable.GeoAnimatable {
}
