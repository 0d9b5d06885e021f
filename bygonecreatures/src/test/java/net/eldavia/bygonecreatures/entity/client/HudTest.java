/*
 * Checks the ability lines the bear, terror bird and argen overlays draw for a rider: the key
 * shown for each move and its colour, WHITE when ready, AMBER while in play, GREY while cooling
 * down or not possible in the air. Each case mounts the player on a tamed creature in a new world,
 * may press keys on the client, then renders the overlay into a fresh GuiGraphics and compares the
 * drawn texts.
 */
package net.eldavia.bygonecreatures.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import java.util.function.Supplier;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * Each constant is a space plus the hex colour that draw appends, so entries compare as text
     * and colour together.
     */
    private static final String GREY = " 80a0a0a0", WHITE = " ffffffff", AMBER = " ffffc040";

    /** The owner's tamed creature at the spot, ridden by the owner (x 100 is past the ground: it falls). */
    private static <T extends TamableAnimal> T mount(StandInSides s, Supplier<EntityType<T>> type, double x, double y) {
        // Taming by the server player comes before mounting, and the two ticks let the client side
        // catch up.
        T e = s.spawn(type.get(), x, y, 0.5);
        e.m_21828_(s.serverPlayer);
        s.serverPlayer.m_7998_(e, true);
        s.tick(2);
        return e;
    }

    /**
     * Renders the overlay once at 320 by 240 and returns each drawn text with its colour in hex,
     * in drawing order; an empty list means nothing was drawn.
     */
    private static List<String> draw(IGuiOverlay hud) {
        GuiGraphics g = new GuiGraphics();
        hud.render(null, g, 0, 320, 240);
        return g.texts.stream().map(t -> t.text() + " " + Integer.toHexString(t.color())).toList();
    }

    @Test
    void bearLineNamesTheKeysLightsTheMoveInPlayAndGreysCooldownsAndAirborneMoves() {
        StandInSides s = TestSupport.world();
        BearEntity bear = mount(s, ModEntityTypes.BEAR, 0.5, 64);
        BearAbilityHud hud = new BearAbilityHud();
        assertEquals(List.of("[R] Roar" + WHITE, "[G] Charge" + WHITE, "[Z] Pound" + WHITE), draw(hud));
        s.press(KeyMap.BEAR_ROAR, true);
        s.tick(2);
        s.press(KeyMap.BEAR_ROAR, false);
        // After a short press of the roar key the roar line turns amber while the others stay
        // white.
        assertEquals(List.of("[R] Roar" + AMBER, "[G] Charge" + WHITE, "[Z] Pound" + WHITE), draw(hud));
        // Waits at most 100 ticks until the client copy of the bear reports a roar tick of 0.
        for (int i = 0; i < 100 && s.twin(bear).getRoarTick() > 0; i++) s.tick();
        s.press(KeyMap.BEAR_CHARGE, true);
        s.tick(2);
        // The charge key is still held, so charge is amber while roar, now over, is grey.
        assertEquals(List.of("[R] Roar" + GREY, "[G] Charge" + AMBER, "[Z] Pound" + WHITE), draw(hud));

        // A new world from TestSupport lets every key up again, so the held charge key does not
        // carry over.
        s = TestSupport.world();
        // Mounted at y 200 past the ground, the bear is in the air, so charge and pound are grey
        // while roar stays white.
        mount(s, ModEntityTypes.BEAR, 100.5, 200);
        KeyMap.BEAR_ROAR.m_90848_(InputConstants.Type.KEYSYM.m_84895_(75)); // rebound to K
        try {
            // The roar label follows the key's current binding.
            assertEquals(List.of("[K] Roar" + WHITE, "[G] Charge" + GREY, "[Z] Pound" + GREY), draw(hud));
        } finally {
            // Sets the roar binding back in finally, since KeyMap's mappings are shared by every
            // test.
            KeyMap.BEAR_ROAR.m_90848_(InputConstants.Type.KEYSYM.m_84895_(82));
        }
    }

    @Test
    void terrorBirdLineShowsLeapOnTheGroundAndThePeckReadyLiveThenCooling() {
        StandInSides s = TestSupport.world();
        mount(s, ModEntityTypes.TERRORBIRD, 0.5, 64);
        TerrorBirdAbilityHud hud = new TerrorBirdAbilityHud();
        assertEquals(List.of("[Space] Leap" + WHITE, "[G] Reckless Peck" + WHITE), draw(hud));
        // The peck sits on the charge key.
        s.press(KeyMap.BEAR_CHARGE, true);
        s.tick(2);
        s.press(KeyMap.BEAR_CHARGE, false);
        s.tick();
        // Pressed, released and one more tick: the peck line is amber.
        assertEquals(List.of("[Space] Leap" + WHITE, "[G] Reckless Peck" + AMBER), draw(hud));
        s.press(KeyMap.BEAR_CHARGE, true);
        s.tick(2);
        // A second press turns it grey.
        assertEquals(List.of("[Space] Leap" + WHITE, "[G] Reckless Peck" + GREY), draw(hud));

        s = TestSupport.world();
        mount(s, ModEntityTypes.TERRORBIRD, 100.5, 200);
        // In the air leap is grey while the peck stays white.
        assertEquals(List.of("[Space] Leap" + GREY, "[G] Reckless Peck" + WHITE), draw(hud));
    }

    @Test
    void noHudWithF1NorForAPlayerWhoDoesNotControlTheMount() {
        // The three lists pair by index, each type with its overlay.
        List<Supplier<? extends EntityType<? extends TamableAnimal>>> types = List.of(ModEntityTypes.BEAR, ModEntityTypes.TERRORBIRD, ModEntityTypes.ARGEN);
        List<IGuiOverlay> huds = List.of(new BearAbilityHud(), new TerrorBirdAbilityHud(), new ArgenDiveHud());
        for (int i = 0; i < 3; i++) {
            StandInSides s = TestSupport.world();
            TamableAnimal mount = s.spawn(types.get(i).get(), 0.5, 64, 0.5);
            mount.m_21828_(s.serverPlayer);
            s.tick();
            // Tamed but not ridden, nothing is drawn.
            assertEquals(List.of(), draw(huds.get(i)));
            s.serverPlayer.m_7998_(mount, true);
            s.tick();
            assertFalse(draw(huds.get(i)).isEmpty());
            // With this option set the overlay draws nothing; finally unsets it because the
            // Minecraft instance is shared.
            Minecraft.m_91087_().f_91066_.f_92062_ = true;
            try {
                assertEquals(List.of(), draw(huds.get(i)));
            } finally {
                Minecraft.m_91087_().f_91066_.f_92062_ = false;
            }
            // Another player ahead on the same mount is the one who controls it.
            s.serverPlayer.m_8127_();
            s.tick();
            // The new client player mounts the client copy first, ahead of the server player, who
            // mounts after.
            new LocalPlayer(s.client).m_7998_(s.twin(mount), true);
            s.serverPlayer.m_7998_(mount, true);
            s.tick();
            assertSame(s.twin(mount), s.localPlayer.m_20202_());
            // The local player rides the mount but does not control it, so nothing is drawn.
            assertEquals(List.of(), draw(huds.get(i)));
        }
    }
}
