/*
 * Turns the three bear key mappings into BearAbilityPacket messages once per client tick, sending
 * only when a key's state differs from the previous tick. The three static flags hold that
 * previous state across ticks and are cleared when there is no player or m_91403_() returns null.
 * Roar and Pound send only on a press, while Charge sends both its press and its release.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.client.network.BearAbilityPacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forwards the mounted bear's ability keys to the server: Roar and Pound fire
 * on the press edge, Charge sends both press and release.
 */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class BearAbilityInputHandler {

    private static boolean roarHeld;
    private static boolean chargeHeld;
    private static boolean poundHeld;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both phases; acting only on END samples each key once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.m_91403_() == null) {
            roarHeld = false;
            chargeHeld = false;
            poundHeld = false;
            return;
        }
        // Only read the mappings while piloting with no screen open, since
        // isDown() stays true while a GUI owns the keyboard.
        boolean mounted = mc.f_91080_ == null
                && player.m_20202_() instanceof BearEntity bear
                && bear.m_6688_() == player;
        // When not mounted all three values are false, so dismounting or opening a screen while
        // Charge is held counts as a release and sends (CHARGE, false).
        boolean roar = mounted && KeyMap.BEAR_ROAR.m_90857_();
        boolean charge = mounted && KeyMap.BEAR_CHARGE.m_90857_();
        boolean pound = mounted && KeyMap.BEAR_POUND.m_90857_();
        if (roar != roarHeld) {
            roarHeld = roar;
            // A release of Roar only updates the flag; no packet goes out.
            if (roar) {
                send(BearAbilityPacket.ROAR, true);
            }
        }
        if (charge != chargeHeld) {
            chargeHeld = charge;
            // Held on ticks 1 and 2 and released on tick 3, Charge sends (CHARGE, true) on tick 1,
            // nothing on tick 2 and (CHARGE, false) on tick 3.
            send(BearAbilityPacket.CHARGE, charge);
        }
        if (pound != poundHeld) {
            poundHeld = pound;
            if (pound) {
                send(BearAbilityPacket.POUND, true);
            }
        }
    }

    private static void send(byte ability, boolean pressed) {
        LuggageNetworkHandler.CHANNEL.sendToServer(new BearAbilityPacket(ability, pressed));
    }
}
