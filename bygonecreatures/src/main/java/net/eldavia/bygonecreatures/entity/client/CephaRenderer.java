/*
 * Draws the cephalaspis entity through GeckoLib with a ModGeoModel named "cephalaspis", whose
 * three resource files follow that name, and sets f_114477_ to 0.3.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.CephaEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CephaRenderer extends GeoEntityRenderer<CephaEntity> {
    public CephaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("cephalaspis"));
        this.f_114477_ = 0.3f;
    }
}
