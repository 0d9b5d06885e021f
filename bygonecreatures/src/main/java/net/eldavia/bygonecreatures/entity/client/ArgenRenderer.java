/*
 * Renders ArgenEntity with a ModGeoModel built from the name argen, and sets f_114477_ to 0.8f,
 * twice the anomalocaris value.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ArgenRenderer extends GeoEntityRenderer<ArgenEntity> {
    public ArgenRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("argen"));
        this.f_114477_ = 0.8f;
    }
}
