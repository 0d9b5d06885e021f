/*
 * Draws the mouse through GeckoLib with a ModGeoModel named "mouse", whose geo, texture and
 * animation files follow that name, and sets f_114477_ to 0.15.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.MouseEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MouseRenderer extends GeoEntityRenderer<MouseEntity> {
    public MouseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("mouse"));
        this.f_114477_ = 0.15f;
    }
}
