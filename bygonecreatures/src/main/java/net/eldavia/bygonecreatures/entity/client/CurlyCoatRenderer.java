/*
 * Draws the curly coat entity through GeckoLib with a ModGeoModel named "curlycoat", whose three
 * resource files follow that name, and sets f_114477_ to 0.9.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.CurlyCoatEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CurlyCoatRenderer extends GeoEntityRenderer<CurlyCoatEntity> {
    public CurlyCoatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("curlycoat"));
        this.f_114477_ = 0.9f;
    }
}
