// Stand-in for GeckoLib 4's GeoModel, written for this project's build: only the members it calls.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    /** Stand-in for GeckoLib's cache: each geo file baked once, each animation file's names read once, shared by every model. */
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Set<String>> ANIMATION_NAMES = new HashMap<>();
    @Nullable
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The geo file's bones, names and hierarchy, read from the classpath when first baked; a missing file fails, as GeckoLib does. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        this.currentModel = BAKED_MODELS.computeIfAbsent(location, GeoModel::bake);
        return this.currentModel;
    }

    /** A bone of the model baked last; before the first bake there is none. */
    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    /** The named animation of the animatable's animation file, or null when the file lacks it; a missing file fails. */
    @Nullable
    public Animation getAnimation(T animatable, String name) {
        Set<String> names = ANIMATION_NAMES.computeIfAbsent(getAnimationResource(animatable), l -> read(l).getAsJsonObject("animations").keySet());
        return names.contains(name) ? new Animation(name) : null;
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values())
            controller.process(this, animationState.withController(controller));
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    private static BakedGeoModel bake(ResourceLocation location) {
        Map<String, GeoBone> bones = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (JsonElement element : read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
            JsonObject json = element.getAsJsonObject();
            GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
            GeoBone bone = new GeoBone(parent, json.get("name").getAsString(), false, null, false, false);
            bones.put(bone.getName(), bone);
            if (parent == null) topLevel.add(bone);
        }
        return new BakedGeoModel(topLevel);
    }

    private static JsonObject read(ResourceLocation location) {
        InputStream in = GeoModel.class.getResourceAsStream("/assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (in == null) throw new IllegalStateException(location + ": unable to find the file");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
