/*
 * Draws ItchyEntity through GeckoLib with a ModGeoModel named "ichthyosaur", so its three resource
 * files use that name, and sets f_114477_ to 0.7.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.ItchyEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ItchyRenderer extends GeoEntityRenderer<ItchyEntity> {
    public ItchyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("ichthyosaur"));
        this.f_114477_ = 0.7f;
    }
}
