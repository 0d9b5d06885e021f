/*
 * Draws KemKemEntity through GeckoLib with a ModGeoModel named "kemkem", whose geo, texture and
 * animation files follow that name, and sets f_114477_ to 0.5.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.KemKemEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KemKemRenderer extends GeoEntityRenderer<KemKemEntity> {
    public KemKemRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("kemkem"));
        this.f_114477_ = 0.5f;
    }
}
