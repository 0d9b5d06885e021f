package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.entity.client.RoarShakeHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: a bear roared or struck nearby, so the receiving player's view shakes. No payload. */
public class BearRoarShakePacket {

    public BearRoarShakePacket() {}

    public BearRoarShakePacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public static class Handler {
        public static void onMessage(BearRoarShakePacket message, Supplier<NetworkEvent.Context> ctx) {
            // Only a client receives it, so getSender is null here.
            ctx.get().enqueueWork(RoarShakeHandler::startShake);
            ctx.get().setPacketHandled(true);
        }
    }
}
