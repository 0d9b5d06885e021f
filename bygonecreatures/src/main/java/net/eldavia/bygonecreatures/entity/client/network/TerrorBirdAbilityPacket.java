/*
 * Carries no data. Each one received asks the server to call toggleRecklessPeck once, but only if
 * the sender's m_20202_ entity is a TerrorBirdEntity whose m_6688_ is the sender and whose
 * m_21830_ holds for the sender.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class TerrorBirdAbilityPacket {
    public TerrorBirdAbilityPacket() {
    }

    /**
     * Reads nothing because encode writes nothing. Each packet flips the state, so two sends
     * cancel each other out.
     */
    public TerrorBirdAbilityPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static class Handler {
        public static void onMessage(TerrorBirdAbilityPacket message, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                if (sender != null) {
                    Entity vehicle = sender.m_20202_();
                    if (vehicle instanceof TerrorBirdEntity bird
                            && bird.m_6688_() == sender
                            && bird.m_21830_(sender)) {
                        bird.toggleRecklessPeck();
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
