/*
 * Draws the protoceratops through GeckoLib with a ModGeoModel named "protoceratops", whose geo,
 * texture and animation files follow that name, and sets f_114477_ to 0.5.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.ProtoceratopsEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ProtoceratopsRenderer extends GeoEntityRenderer<ProtoceratopsEntity> {
    public ProtoceratopsRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModGeoModel<>("protoceratops"));
        this.f_114477_ = 0.5f;
    }
}
