package net.eldavia.bygonecreatures.entity.client;

import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Shakes the camera for a short while after a BearRoarShakePacket arrives. */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class RoarShakeHandler {
    /** How long a shake lasts, in client ticks. */
    private static final int SHAKE_TICKS = 20;
    /** Largest angle offset in degrees, at the start of the shake; it fades to 0. */
    private static final float SHAKE_DEGREES = 2.5F;

    private static int shakeTicks;

    public static void startShake() {
        shakeTicks = SHAKE_TICKS;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && shakeTicks > 0) {
            shakeTicks--;
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shakeTicks <= 0) return;
        float strength = SHAKE_DEGREES * shakeTicks / SHAKE_TICKS;
        float phase = (float) ((SHAKE_TICKS - shakeTicks) + event.getPartialTick());
        event.setYaw(event.getYaw() + Mth.m_14031_(phase * 2.1F) * strength);
        event.setPitch(event.getPitch() + Mth.m_14089_(phase * 2.7F) * strength);
        event.setRoll(event.getRoll() + Mth.m_14031_(phase * 1.7F) * strength * 0.5F);
    }
}
