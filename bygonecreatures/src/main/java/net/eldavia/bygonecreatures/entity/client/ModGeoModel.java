/*
 * Turns one creature name into three resource locations in the bygonecreatures namespace. They are
 * built once in the constructor, and each getter returns the same location whatever animatable it
 * is given, so every entity drawn with one instance shares those files.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Model, texture and animation files of one creature, all found by its name. */
public class ModGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animation;

    /**
     * For the name "dodo" this gives geo/dodo.geo.json, textures/entity/dodo/dodo.png and
     * animations/dodo.animation.json. The name goes into each path unchanged, so it must hold only
     * characters a ResourceLocation path accepts, or construction throws.
     */
    public ModGeoModel(String name) {
        this.model = new ResourceLocation("bygonecreatures", "geo/" + name + ".geo.json");
        this.texture = new ResourceLocation("bygonecreatures", "textures/entity/" + name + "/" + name + ".png");
        this.animation = new ResourceLocation("bygonecreatures", "animations/" + name + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return this.model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return this.texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return this.animation;
    }
}
