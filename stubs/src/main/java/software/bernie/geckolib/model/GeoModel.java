// Stand-in for GeckoLib 4's GeoModel, written for this project's build: only the members it calls.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>(this);
    /** Stand-in: no geo file is loaded, so the one baked model holds only the bones callers add. */
    private final BakedGeoModel currentModel = new BakedGeoModel(new ArrayList<>());

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return currentModel;
    }

    public Optional<GeoBone> getBone(String name) {
        return currentModel.getBone(name);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Stand-in only: adds a top-level bone, as a loaded geo file would. */
    public GeoBone addBone(String name) {
        GeoBone bone = new GeoBone(null, name, false, null, false, false);
        currentModel.topLevelBones().add(bone);
        return bone;
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).animate(animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
