/*
 * Draws the dodo through GeckoLib with a ModGeoModel named "dodo", whose geo, texture and
 * animation files follow that name, and sets f_114477_ to 0.4.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DodoRenderer extends GeoEntityRenderer<DodoEntity> {
    public DodoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("dodo"));
        this.f_114477_ = 0.4f;
    }
}
