/*
 * Renders AnomaloEntity with a ModGeoModel built from the name anomalocaris, and sets f_114477_ to
 * 0.4f once in the constructor.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.AnomaloEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AnomalocarisRenderer extends GeoEntityRenderer<AnomaloEntity> {
    public AnomalocarisRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("anomalocaris"));
        this.f_114477_ = 0.4f;
    }
}
