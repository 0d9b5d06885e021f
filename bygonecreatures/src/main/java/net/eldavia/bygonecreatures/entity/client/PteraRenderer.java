/*
 * Renders PteraEntity through GeckoLib with PteraModel and one fixed texture, and adds an item
 * layer that puts a fish in the bird's jaw while hasFish() is true. The layer asks getStackForBone
 * for each bone; only the bone named upjaw gets a stack, and renderStackForBone then places and
 * draws it.
 */
package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PteraRenderer extends GeoEntityRenderer<PteraEntity> {

    /**
     * Shared by every bird and every frame; the shown code only passes them to the item renderer.
     */
    private static final ItemStack COD = new ItemStack(Items.f_42526_);
    private static final ItemStack SALMON = new ItemStack(Items.f_42527_);

    public PteraRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PteraModel());
        this.f_114477_ = 0.3f;

        addRenderLayer(new BlockAndItemGeoLayer<PteraEntity>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, PteraEntity bird) {
                if (bird.hasFish() && bone.getName().equals("upjaw")) {
                    // The fish follows the parity of m_19879_(): 42 gives cod and 43 salmon, so a
                    // bird keeps the same fish while that number holds.
                    return bird.m_19879_() % 2 == 0 ? COD : SALMON;
                }
                // Null means this bone carries no item.
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, PteraEntity bird) {
                return ItemDisplayContext.GROUND;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, PteraEntity bird, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Push and pop keep the offset, turn and scale from reaching later bones.
                poseStack.m_85836_();
                // Shifts the fish slightly down and along -Z, gives it a quarter turn about
                // f_252436_ and shrinks it to 0.9.
                poseStack.m_85837_(0.0, -0.02, -0.3);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0f));
                poseStack.m_85841_(0.9f, 0.9f, 0.9f);
                // GROUND is passed here too, matching getTransformTypeForStack, with m_19879_() as
                // the last argument.
                Minecraft.m_91087_().m_91291_().m_269491_(bird, stack, ItemDisplayContext.GROUND, false, poseStack, bufferSource, bird.m_9236_(), packedLight, packedOverlay, bird.m_19879_());
                poseStack.m_85849_();
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(PteraEntity instance) {
        // Every bird uses this texture; the instance is ignored.
        return new ResourceLocation("bygonecreatures", "textures/entity/ptera/pteratext.png");
    }

    /**
     * GeckoLib calls this overload; it forwards to m_5478_, so both name the same texture.
     */
    @Override
    public ResourceLocation getTextureLocation(PteraEntity animatable) {
        return this.m_5478_(animatable);
    }
}
