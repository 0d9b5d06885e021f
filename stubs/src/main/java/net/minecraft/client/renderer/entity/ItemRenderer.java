// Stand-in for Minecraft 1.20.1's ItemRenderer, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** Stand-in only: each item "drawn", with the pose it was drawn at. */
    public record Rendered(LivingEntity entity, ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}
    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269491_(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int packedLight, int packedOverlay, int seed) {
        rendered.add(new Rendered(entity, stack, context, new Matrix4f(poseStack.m_85850_().m_252922_())));
    }
}
