/*
 * Renders AukEntity with a ModGeoModel named auk, and sets f_114477_ to 0.3f after the super
 * constructor.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.AukEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AukRenderer extends GeoEntityRenderer<AukEntity> {
    public AukRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("auk"));
        this.f_114477_ = 0.3f;
    }
}
