/*
 * Checks at the end of each client tick whether the local player is riding and controlling an
 * ArgenEntity with KeyMap.BEAR_CHARGE held, and sends one ArgenGrabPacket only on the tick this
 * turns true.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.client.network.ArgenGrabPacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class ArgenGrabInputHandler {

    /**
     * Result from the previous tick, so that holding the key sends just one packet.
     */
    private static boolean wasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in two phases, so handling only END runs this once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Resetting here lets a key still held afterwards count as a fresh press.
        if (player == null || mc.m_91403_() == null) { wasDown = false; return; }

        boolean down = mc.f_91080_ == null
                && player.m_20202_() instanceof ArgenEntity argen
                && argen.m_6688_() == player
                && KeyMap.BEAR_CHARGE.m_90857_();

        // Sends only when the result goes from false to true.
        if (down && !wasDown)
            LuggageNetworkHandler.CHANNEL.sendToServer(new ArgenGrabPacket());

        wasDown = down;
    }
}
