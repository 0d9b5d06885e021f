// Stand-in for GeckoLib 4's BakedGeoModel, written for this project's build: only the members it calls.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
