/*
 * Builds the mod's one SimpleChannel and registers six message types on it, each with its encoder,
 * decoding constructor and handler. init has to run before any of these messages is sent or
 * received.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class LuggageNetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The last two arguments check the remote side's version for client and server acceptance.
     * Each needs an exact match with PROTOCOL_VERSION, so changing that string on one side only
     * makes the two sides refuse each other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("bygonecreatures", "channel"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    public static void init() {
        // Ids follow registration order, 0 to 5. Reordering or inserting a line shifts every later
        // id, so both sides must register the same list in the same order.
        int id = 0;
        // Each decoding constructor (::new) must read exactly what the matching encode writes.
        CHANNEL.registerMessage(id++, OpenLuggageScreenPacket.class, OpenLuggageScreenPacket::encode, OpenLuggageScreenPacket::new, OpenLuggageScreenPacket.Handler::onMessage);
        CHANNEL.registerMessage(id++, BearRoarShakePacket.class, BearRoarShakePacket::encode, BearRoarShakePacket::new, BearRoarShakePacket.Handler::onMessage);
        CHANNEL.registerMessage(id++, ArgenDivePacket.class, ArgenDivePacket::encode, ArgenDivePacket::new, ArgenDivePacket.Handler::onMessage);
        CHANNEL.registerMessage(id++, BearAbilityPacket.class, BearAbilityPacket::encode, BearAbilityPacket::new, BearAbilityPacket.Handler::onMessage);
        CHANNEL.registerMessage(id++, TerrorBirdAbilityPacket.class, TerrorBirdAbilityPacket::encode, TerrorBirdAbilityPacket::new, TerrorBirdAbilityPacket.Handler::onMessage);
        CHANNEL.registerMessage(id++, ArgenGrabPacket.class, ArgenGrabPacket::encode, ArgenGrabPacket::new, ArgenGrabPacket.Handler::onMessage);
    }
}
