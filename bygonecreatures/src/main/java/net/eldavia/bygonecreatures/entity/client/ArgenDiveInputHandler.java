package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.client.network.ArgenDivePacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Watches the held state of the dive key every client tick and forwards every
 * change (press OR release) to the server. The key only counts as held while
 * the local player is controlling an Argen and no GUI is open; otherwise it is
 * reported as released.
 *
 * It reads the raw key state via KeyMap.DIVE_ATTACK.isDown().
 */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class ArgenDiveInputHandler {

    /** Last value sent to the server, so we only transmit on change. */
    private static boolean lastSentHeld = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase does any work, so the held state is checked and sent at most once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.m_91403_() == null) {
            // Reset without sending, so a key already held when the player and connection return
            // is reported as a fresh change to true.
            lastSentHeld = false;
            return;
        }

        // Starting from false means dismounting, losing control or opening a screen while the key
        // is down produces a change to false, which sends a release.
        boolean held = false;
        if (mc.f_91080_ == null && player.m_20202_() instanceof ArgenEntity argen && argen.m_6688_() == player) {
            // Only register the key while actually controlling the Argen, and
            // freeze input (always released) while any GUI/inventory is open.
            held = KeyMap.DIVE_ATTACK.m_90857_();
        }

        // Repeated values are never re-sent: a key held for many ticks costs one packet on press
        // and one on release.
        if (held != lastSentHeld) {
            lastSentHeld = held;
            LuggageNetworkHandler.CHANNEL.sendToServer(new ArgenDivePacket(held));
        }
    }

}
