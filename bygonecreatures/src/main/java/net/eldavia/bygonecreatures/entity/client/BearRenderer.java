/*
 * Draws the bear through GeckoLib with a ModGeoModel that finds its geo, texture and animation
 * files under the name "bear", and sets f_114477_ to 0.8.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BearRenderer extends GeoEntityRenderer<BearEntity> {
    public BearRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("bear"));
        this.f_114477_ = 0.8f;
    }
}
