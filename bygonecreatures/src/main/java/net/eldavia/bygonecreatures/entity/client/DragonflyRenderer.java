/*
 * Draws the dragonfly through GeckoLib with a ModGeoModel named "dragonfly", whose geo, texture
 * and animation files follow that name, and sets f_114477_ to 0.2.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.DragonflyEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DragonflyRenderer extends GeoEntityRenderer<DragonflyEntity> {
    public DragonflyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("dragonfly"));
        this.f_114477_ = 0.2f;
    }
}
