/*
 * Draws the glyptodon through GeckoLib with a ModGeoModel named "glyptodon", whose geo, texture
 * and animation files follow that name, and sets f_114477_ to 0.9.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.GlyptodonEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GlyptodonRenderer extends GeoEntityRenderer<GlyptodonEntity> {
    public GlyptodonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("glyptodon"));
        this.f_114477_ = 0.9f;
    }
}
