/*
 * Draws the peccary through GeckoLib with a ModGeoModel named "peccary", whose geo, texture and
 * animation files follow that name, and sets f_114477_ to 0.4.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.PeccaryEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PeccaryRenderer extends GeoEntityRenderer<PeccaryEntity> {
    public PeccaryRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("peccary"));
        this.f_114477_ = 0.4f;
    }
}
