package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.client.network.TerrorBirdAbilityPacket;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Sends the mounted Terror Bird its Reckless Peck press on the charge key's
 * press edge, like the bear's roar/pound. */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class TerrorBirdAbilityInputHandler {

    /**
     * Key state from the previous tick; cleared when there is no player or connection.
     */
    private static boolean wasDown;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.m_91403_() == null) {
            wasDown = false;
            return;
        }
        // Only sample the mapping in-world; isDown() ignores GUI focus, so a
        // key still held while a screen is open would otherwise fire the peck.
        boolean down = mc.f_91080_ == null
                && player.m_20202_() instanceof TerrorBirdEntity bird && bird.m_6688_() == player
                && KeyMap.BEAR_CHARGE.m_90857_();
        // Sends only on the press edge: a held key sends once and a release sends nothing.
        if (down && !wasDown) {
            LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        }
        // Stored every tick, so a dismount or an opened screen counts as a release and the next
        // press fires again.
        wasDown = down;
    }
}
