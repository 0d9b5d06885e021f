/*
 * Renders RaptorEntity through GeckoLib with RaptorModel and one fixed texture, shrinking the
 * model at render time by a factor chosen from m_6162_().
 */
package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RaptorRenderer extends GeoEntityRenderer<RaptorEntity> {
    public RaptorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RaptorModel());
        // f_114477_ is set to 0.3, the same value PteraRenderer uses.
        this.f_114477_ = 0.3f;
    }

    @Override
    public ResourceLocation m_5478_(RaptorEntity instance) {
        // Every raptor uses this one texture, whatever the instance.
        return new ResourceLocation("bygonecreatures", "textures/entity/raptorentity/repairrapttexture.png");
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, RaptorEntity animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        // Both incoming scales are multiplied before being passed on: with widthScale and
        // heightScale of 1, a raptor whose m_6162_() is true is drawn at 0.5 and any other at 0.9.
        float customScale = animatable.m_6162_() ? 0.5f : 0.9f;
        super.scaleModelForRender(widthScale * customScale, heightScale * customScale, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    /**
     * Forwards to m_5478_, so GeckoLib and the vanilla renderer name the same texture.
     */
    @Override
    public ResourceLocation getTextureLocation(RaptorEntity animatable) {
        return this.m_5478_(animatable);
    }
}
