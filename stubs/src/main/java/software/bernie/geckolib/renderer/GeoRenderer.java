// Stand-in for GeckoLib 4's GeoRenderer, written for this project's build: only the members it calls.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    T getAnimatable();

    default ResourceLocation getTextureLocation(T animatable) {
        return getGeoModel().getTextureResource(animatable);
    }

    default List<GeoRenderLayer<T>> getRenderLayers() {
        return List.of();
    }

    default long getInstanceId(T animatable) {
        return animatable.hashCode();
    }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    default void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        // This stub ignores isReRender. GeckoLib skips the scale when a model is rendered again.
        if (widthScale != 1 || heightScale != 1) poseStack.m_85841_(widthScale, heightScale, widthScale);
    }

    default boolean firePreRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        return true;
    }

    /**
     * Stand-in only (for GeckoLib's defaultRender): a frame without drawing. Scales, fires the pre-render event, runs the
     * controllers and the model's custom animations, then the layers for every bone and the whole model.
     */
    default void renderFrame(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, boolean isMoving) {
        poseStack.m_85836_();
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        preRender(poseStack, animatable, model, bufferSource, null, false, partialTick, packedLight, 0, 1, 1, 1, 1);
        if (firePreRenderEvent(poseStack, model, bufferSource, partialTick, packedLight)) {
            getGeoModel().handleAnimations(animatable, getInstanceId(animatable), new AnimationState<>(animatable, 0, 0, partialTick, isMoving));
            // Layers visit every bone depth first, each parent before its children, but no bone's
            // transform is ever put on the stack. GeckoLib calls renderForBone while that bone's
            // transforms are applied.
            for (GeoBone bone : model.topLevelBones()) renderLayersForBone(poseStack, animatable, bone, bufferSource, partialTick, packedLight);
            for (GeoRenderLayer<T> layer : getRenderLayers())
                layer.render(poseStack, animatable, model, null, bufferSource, null, partialTick, packedLight, 0);
        }
        poseStack.m_85849_();
    }

    private void renderLayersForBone(PoseStack poseStack, T animatable, GeoBone bone, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.renderForBone(poseStack, animatable, bone, null, bufferSource, null, partialTick, packedLight, 0);
        for (GeoBone child : bone.getChildBones()) renderLayersForBone(poseStack, animatable, child, bufferSource, partialTick, packedLight);
    }
}
