/*
 * Carries an empty client-to-server message whose handler queues work that calls toggleGrab on the
 * sender's ArgenEntity once the sender passes all checks.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server packet: toggles the Argen's grab state.
 *
 * <p>The server verifies the sender is the controlling rider and owner of the
 * entity before toggling.</p>
 */
public class ArgenGrabPacket {

    public ArgenGrabPacket() {}

    /**
     * No fields are read, which matches encode writing none; both must change together if a field
     * is added.
     */
    public ArgenGrabPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public static class Handler {
        public static void onMessage(ArgenGrabPacket message,
                                     Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork runs the entity change on the main server thread, not the network
            // thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                if (sender == null) return;
                Entity vehicle = sender.m_20202_();
                if (vehicle instanceof ArgenEntity argen
                        && argen.m_6688_() == sender
                        && argen.m_21830_(sender)) {
                    argen.toggleGrab();
                }
            });
            // Marks the packet handled at once, before the queued work runs.
            ctx.get().setPacketHandled(true);
        }
    }
}
