package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tilts the riding player's model by the mount's body pitch on the client.
 *
 * The pitch is applied between a rotation by the rider's body yaw and its
 * inverse (-renderYaw side), so it tilts along the direction the rider faces.
 */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class ArgenRiderPoseHandler {

    /** Height of the point the pitch rotation pivots around. */
    private static final float PIVOT_HEIGHT = 0.6f;

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();

        // Only reorient while actually riding an ArgenEntity.
        if (!(player.m_20202_() instanceof ArgenEntity argen)) return;
        if (!argen.m_29443_()) return; // otherwise the rider keeps the normal pose

        float pitch = argen.getBodyPitch();
        // Pitches from -0.5 to 0.5 inclusive leave the model untouched.
        if (Math.abs(pitch) <= 0.5f) return; // too small to be worth rotating

        // Interpolated body yaw of the rider, used to align the pitch axis.
        float renderYaw = Mth.m_14179_(event.getPartialTick(), player.f_20884_, player.f_20883_);
        // For example renderYaw 90 gives yawDelta 90, and renderYaw 0 gives 180.
        float yawDelta = 180.0F - renderYaw;

        PoseStack poseStack = event.getPoseStack();
        // These five steps must stay in this order: lift by PIVOT_HEIGHT, turn by yawDelta, tilt
        // by pitch, turn back by -yawDelta, lower again. The paired turns cancel so only the tilt
        // remains, and the paired moves make it pivot 0.6 above the model origin.
        poseStack.m_85837_(0, PIVOT_HEIGHT, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yawDelta));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yawDelta));
        poseStack.m_85837_(0, -PIVOT_HEIGHT, 0);
    }

}
