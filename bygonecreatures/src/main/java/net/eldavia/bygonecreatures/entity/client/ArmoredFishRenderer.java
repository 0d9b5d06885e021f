/*
 * Renders ArmoredFishEntity with a ModGeoModel named armoredfish, and opens the jaw bone by the
 * entity's getJawOpen value on each animation pass.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.ArmoredFishEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ArmoredFishRenderer extends GeoEntityRenderer<ArmoredFishEntity> {
    /** Jaw angle in radians at getJawOpen() == 1. */
    private static final float JAW_MAX = 0.7f;

    public ArmoredFishRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<ArmoredFishEntity>("armoredfish") {
            @Override
            public void setCustomAnimations(ArmoredFishEntity fish, long instanceId, AnimationState<ArmoredFishEntity> state) {
                super.setCustomAnimations(fish, instanceId, state);
                // super runs first, so this is the last rotation set in the call. For example,
                // getJawOpen 0.5 gives 0.35, and a model with no jaw bone is left alone.
                this.getBone("jaw").ifPresent(jaw -> jaw.setRotX(fish.getJawOpen() * JAW_MAX));
            }
        });
        this.f_114477_ = 0.4f;
    }
}
