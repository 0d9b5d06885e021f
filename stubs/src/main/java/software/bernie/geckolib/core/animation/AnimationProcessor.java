// Stand-in for GeckoLib 4's AnimationProcessor, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.model.GeoModel;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final GeoModel<T> model;

    public AnimationProcessor(GeoModel<T> model) {
        this.model = model;
    }

    public CoreGeoBone getBone(String boneName) {
        return model.getBone(boneName).orElse(null);
    }
}
