/*
 * Sends the held state of the dive key from client to server. The server calls setDiveKeyHeld only
 * if the sender's m_20202_ entity is an ArgenEntity whose m_6688_ is the sender.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ArgenDivePacket {
    private final boolean held;

    public ArgenDivePacket(boolean held) {
        this.held = held;
    }

    /**
     * Reads the one boolean that encode writes, so the two must keep the same format.
     */
    public ArgenDivePacket(FriendlyByteBuf buf) {
        this.held = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(held);
    }

    public static class Handler {
        public static void onMessage(ArgenDivePacket message, Supplier<NetworkEvent.Context> ctx) {
            // Queued through enqueueWork so the entity is read and changed on the main thread, not
            // on the network thread that calls onMessage.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                if (sender != null) {
                    Entity vehicle = sender.m_20202_();
                    if (vehicle instanceof ArgenEntity argen && argen.m_6688_() == sender) {
                        argen.setDiveKeyHeld(message.held);
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
