/*
 * Draws DiplocaulusEntity through GeckoLib with a ModGeoModel named "diplocaulus", whose three
 * resource files follow that name, and sets f_114477_ to 0.4 for it.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.DiplocaulusEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DiploRenderer extends GeoEntityRenderer<DiplocaulusEntity> {
    public DiploRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("diplocaulus"));
        this.f_114477_ = 0.4f;
    }
}
