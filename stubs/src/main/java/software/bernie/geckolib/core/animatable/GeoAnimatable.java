// Stand-in for GeckoLib 4's GeoAnimatable, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
