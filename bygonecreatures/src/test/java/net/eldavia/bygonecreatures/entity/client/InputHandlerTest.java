/*
 * Checks which packets the client sends while the player presses the mount ability keys: an argen
 * dive on press and release, an argen grab and a terror bird peck on the press edge, bear roar and
 * pound on press and charge on both press and release. Nothing is sent with a screen open, without
 * riding, or for a rider behind another player. Every message lands on the channel's shared
 * sentToServer list, which the helpers clear and decode.
 */
package net.eldavia.bygonecreatures.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.network.ArgenDivePacket;
import net.eldavia.bygonecreatures.entity.client.network.BearAbilityPacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class InputHandlerTest {
    /**
     * One list shared with the network handler across all tests; it is cleared before each check
     * so earlier sends don't leak in.
     */
    private static final List<Object> SENT = LuggageNetworkHandler.CHANNEL.sentToServer;

    /** A fresh world whose player rides a new creature of the type. */
    private static StandInSides riding(Supplier<? extends EntityType<?>> type) {
        // The mount is untamed here; riding alone decides what is sent.
        StandInSides s = TestSupport.world();
        Entity mount = s.spawn(type.get(), 0.5, 64, 0.5);
        s.serverPlayer.m_7998_(mount, true);
        s.tick(); // settles any key state left by other tests
        SENT.clear();
        return s;
    }

    /** Holds the key for three ticks, then lets it go for two. */
    private static void tap(StandInSides s, KeyMapping key) {
        // Three ticks held and two released give one press edge and one release edge.
        s.press(key, true);
        s.tick(3);
        s.press(key, false);
        s.tick(2);
    }

    /** What the client sent since the last clear, decoded. */
    private static List<String> sent() {
        // Each message is written to a fresh buffer and read back: the dive's boolean, or the
        // bear's ability byte then its boolean; any other type shows its simple class name.
        // Clearing afterwards starts the next check empty.
        List<String> out = new ArrayList<>();
        for (Object m : SENT) {
            FriendlyByteBuf b = new FriendlyByteBuf(Unpooled.buffer());
            if (m instanceof ArgenDivePacket p) { p.encode(b); out.add("dive " + b.readBoolean()); }
            else if (m instanceof BearAbilityPacket p) { p.encode(b); out.add("bear " + b.readByte() + " " + b.readBoolean()); }
            else out.add(m.getClass().getSimpleName());
        }
        SENT.clear();
        return out;
    }

    @Test
    void argenDiveKeySendsEveryChangeOnceAndGrabOnThePressEdge() {
        StandInSides s = riding(ModEntityTypes.ARGEN);
        tap(s, KeyMap.DIVE_ATTACK);
        // One tap sends exactly one true and one false, not one per tick held.
        assertEquals(List.of("dive true", "dive false"), sent());
        tap(s, KeyMap.BEAR_CHARGE);
        // The charge key on the argen sends a single grab on the press and nothing on release.
        assertEquals(List.of("ArgenGrabPacket"), sent());
    }

    @Test
    void peckRoarAndPoundSendOnThePressEdgeAndChargeOnPressAndRelease() {
        StandInSides s = riding(ModEntityTypes.TERRORBIRD);
        tap(s, KeyMap.BEAR_CHARGE);
        tap(s, KeyMap.BEAR_CHARGE);
        // Two taps make two peck packets, one per press.
        assertEquals(List.of("TerrorBirdAbilityPacket", "TerrorBirdAbilityPacket"), sent());

        s = riding(ModEntityTypes.BEAR);
        tap(s, KeyMap.BEAR_ROAR);
        tap(s, KeyMap.BEAR_POUND);
        tap(s, KeyMap.BEAR_CHARGE);
        // The byte picks the ability, 0 for roar, 2 for pound, 1 for charge; charge alone also
        // sends false on release.
        assertEquals(List.of("bear 0 true", "bear 2 true", "bear 1 true", "bear 1 false"), sent());
    }

    @Test
    void nothingIsSentWithAScreenOpenOrForARiderWhoDoesNotControl() {
        KeyMapping[] keys = {KeyMap.DIVE_ATTACK, KeyMap.BEAR_ROAR, KeyMap.BEAR_CHARGE, KeyMap.BEAR_POUND};
        StandInSides s = riding(ModEntityTypes.BEAR);
        Minecraft mc = Minecraft.m_91087_();
        try {
            // An anonymous screen is set as open; finally sets it back to null so later tests see
            // no screen.
            mc.f_91080_ = new Screen(Component.m_237113_("inventory")) {};
            for (KeyMapping key : keys) tap(s, key);
            assertEquals(List.of(), sent());
            // A dive key held when a screen opens is sent as released.
            s = riding(ModEntityTypes.ARGEN);
            // riding() gives a new world but the Minecraft instance is shared, so the screen is
            // closed again before the dive key goes down.
            mc.f_91080_ = null;
            s.press(KeyMap.DIVE_ATTACK, true);
            s.tick();
            mc.f_91080_ = new Screen(Component.m_237113_("inventory")) {};
            s.tick();
            // The press with no screen sends true; opening a screen while the key is still held
            // sends false on the next tick.
            assertEquals(List.of("dive true", "dive false"), sent());
        } finally {
            mc.f_91080_ = null;
        }

        // Not riding at all.
        s = TestSupport.world();
        // The bear is spawned but nobody rides it.
        s.spawn(ModEntityTypes.BEAR.get(), 0.5, 64, 0.5);
        s.tick();
        SENT.clear();
        for (KeyMapping key : keys) tap(s, key);
        assertEquals(List.of(), sent());

        // A second rider: another player in front of it controls the mounts.
        for (EntityType<?> type : List.of(ModEntityTypes.BEAR.get(), ModEntityTypes.TERRORBIRD.get(), ModEntityTypes.ARGEN.get())) {
            // For each mount type the client player mounts the client copy first and the server
            // player second, so the local player rides without controlling.
            s = TestSupport.world();
            Entity mount = s.spawn(type, 0.5, 64, 0.5);
            new LocalPlayer(s.client).m_7998_(s.twin(mount), true);
            s.serverPlayer.m_7998_(mount, true);
            s.tick();
            assertSame(s.twin(mount), s.localPlayer.m_20202_());
            SENT.clear();
            for (KeyMapping key : keys) tap(s, key);
            assertEquals(List.of(), sent(), type.toString());
        }
    }
}
