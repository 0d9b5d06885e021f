package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Holds message id 0 so that the later ids keep their values. Nothing sends it and it carries no
 * payload.
 */
public class OpenLuggageScreenPacket {

    public OpenLuggageScreenPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public static class Handler {
        public static void onMessage(OpenLuggageScreenPacket message, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().setPacketHandled(true);
        }
    }
}
