/*
 * Carries an ability code and a pressed flag from client to server. The server passes them to
 * handleAbilityInput only when the sender's m_20202_ entity is a BearEntity whose m_6688_ is the
 * sender and whose m_21830_ holds for the sender.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class BearAbilityPacket {
    /**
     * Values for the ability byte, which is written and read before the pressed flag.
     */
    public static final byte ROAR = 0;
    public static final byte CHARGE = 1;
    public static final byte POUND = 2;

    private final byte ability;
    private final boolean pressed;

    public BearAbilityPacket(byte ability, boolean pressed) {
        this.ability = ability;
        this.pressed = pressed;
    }

    public BearAbilityPacket(FriendlyByteBuf buf) {
        this.ability = buf.readByte();
        this.pressed = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(ability);
        buf.writeBoolean(pressed);
    }

    public static class Handler {
        public static void onMessage(BearAbilityPacket message, Supplier<NetworkEvent.Context> ctx) {
            // The work is only queued here, and the packet is marked handled at once, before that
            // work runs.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                if (sender != null) {
                    Entity vehicle = sender.m_20202_();
                    if (vehicle instanceof BearEntity bear && bear.m_6688_() == sender && bear.m_21830_(sender)) {
                        bear.handleAbilityInput(message.ability, message.pressed);
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
