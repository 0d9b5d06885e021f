// Stand-in for GeckoLib 4's GeoBlockEntity, written for this project's build: only the members it calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
