/*
 * Renders the terror bird with GeckoLib, building its model from the shared ModGeoModel under the
 * asset name "terrorbird".
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TerrorBirdRenderer extends GeoEntityRenderer<TerrorBirdEntity> {
    public TerrorBirdRenderer(EntityRendererProvider.Context renderManager) {
        // Unlike PteraModel, no subclass adds per-frame bone rotations here.
        super(renderManager, new ModGeoModel<>("terrorbird"));
        this.f_114477_ = 0.5f;
    }
}
