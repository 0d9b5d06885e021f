/*
 * Renders the animated block entity through GeckoLib's block renderer, with a ModGeoModel built
 * from the name animated_block.
 */
package net.eldavia.bygonecreatures.block.client;

import net.eldavia.bygonecreatures.block.entity.AnimatedBlockEntity;
import net.eldavia.bygonecreatures.entity.client.ModGeoModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AnimatedBlockRenderer extends GeoBlockRenderer<AnimatedBlockEntity> {
    public AnimatedBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new ModGeoModel<>("animated_block"));
    }
}
