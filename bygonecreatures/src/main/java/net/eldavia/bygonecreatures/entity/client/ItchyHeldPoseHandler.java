/*
 * Rolls a living entity that rides an ItchyEntity by ROLL_DEGREES before it renders, when the
 * mount's m_20363_ accepts it and rollsWhenHeld allows it, turning it about its own vertical
 * centre.
 */
package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.eldavia.bygonecreatures.entity.custom.ItchyEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class ItchyHeldPoseHandler {

    private static final float ROLL_DEGREES = 90.0f;

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity living = event.getEntity();
        if (!(living.m_20202_() instanceof ItchyEntity mount)) return;
        if (!mount.m_20363_(living) || !ItchyEntity.rollsWhenHeld(living)) return;

        // align is 180 minus the value m_14189_ gives for the partial tick, f_20884_ and f_20883_;
        // a value of 90 gives align 90.
        float align = 180.0f - Mth.m_14189_(
                event.getPartialTick(), living.f_20884_, living.f_20883_);
        float pivotY = living.m_20206_() * 0.5f;

        PoseStack poseStack = event.getPoseStack();
        // Read bottom up for the vertices: drop by pivotY, turn by -align, roll, turn back by
        // align, lift again, so the roll axis is turned by align about f_252436_ and the centre
        // point stays put; a height of 1.8 pivots at 0.9.
        poseStack.m_85837_(0, pivotY, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(align));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(ROLL_DEGREES));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-align));
        poseStack.m_85837_(0, -pivotY, 0);
    }
}
