/*
 * Drives a ridden argen through key presses, the dive HUD and the rider's render pose. riddenArgen
 * tames and mounts it with item clicks. Holding the player's f_20899_ flag for a number of ticks
 * then raises it. assertHud draws ArgenDiveHud into a recording GuiGraphics and checks its single
 * text and colour. riderLean posts a player render event and measures how far the pose tilts the
 * up vector. The first test climbs, dives along the rider's look onto a still dodo while sparing
 * the owner's pet and the rider, and lands. The second picks up a small mob with the grab key,
 * drops it on the next press, and checks that landing lets it go clear of blocks.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.ArgenDiveHud;
import net.eldavia.bygonecreatures.entity.client.KeyMap;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInSides;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ArgenEntityTest {
    /**
     * ARGB colours the HUD text must use; GREY's alpha byte is 0x80, against 0xFF for the other
     * two.
     */
    private static final int GREY = 0x80A0A0A0, WHITE = 0xFFFFFFFF, AMBER = 0xFFFFC040;

    /** A tamed argen (8 raw chicken) at the spot, ridden by the owner through an empty-hand click. */
    private static ArgenEntity riddenArgen(StandInSides s, double x, double y, double z) {
        ArgenEntity argen = s.spawn(ModEntityTypes.ARGEN.get(), x, y, z);
        // Eight separate clicks, each with a stack of one, rather than one stack of eight.
        for (int i = 0; i < 8; i++) TestSupport.interact(s.serverPlayer, argen, Items.f_42581_, 1);
        TestSupport.interact(s.serverPlayer, argen, ItemStack.f_41583_);
        s.tick();
        return argen;
    }

    private static void assertHud(String text, int color) {
        GuiGraphics g = new GuiGraphics();
        // The HUD is drawn at partial tick 0 onto a 320 by 240 screen, and exactly one text must
        // be recorded.
        new ArgenDiveHud().render(null, g, 0, 320, 240);
        assertEquals(1, g.texts.size());
        assertEquals(text, g.texts.get(0).text());
        assertEquals(color, g.texts.get(0).color());
    }

    /** Degrees the rider's model leans forward (toward +z, where a rider at yaw 0 looks), through the player render event. */
    private static double riderLean(StandInSides s) {
        PoseStack ps = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(s.localPlayer, null, 0, ps, null, 0));
        // The up vector is transformed by the pose's normal matrix, and atan2(z, y) turns it into
        // degrees. (0, 1, 0) gives 0, and a vector with z equal to y gives 45.
        Vector3f up = ps.m_85850_().m_252943_().transform(new Vector3f(0, 1, 0));
        return Math.toDegrees(Math.atan2(up.z, up.y));
    }

    private static <T extends Mob> T still(StandInSides s, EntityType<T> type, double x, double z) {
        T mob = s.spawn(type, x, 64, z);
        mob.m_21557_(true);
        return mob;
    }

    /** One press and release of the grab key, read by ArgenGrabInputHandler and sent as its packet. */
    private static void pressGrabKey(StandInSides s) {
        // The grab is bound to KeyMap.BEAR_CHARGE. Press and release each get their own tick, so
        // the input handler sees both.
        s.press(KeyMap.BEAR_CHARGE, true);
        s.tick();
        s.press(KeyMap.BEAR_CHARGE, false);
        s.tick();
    }

    @Test
    void ownerDivesFromTheAirOntoAMobThroughTheKeyWithHudAndRiderTilt() {
        StandInSides s = TestSupport.world();
        ArgenEntity argen = riddenArgen(s, 0.5, 64, 0.5);
        assertSame(argen, s.serverPlayer.m_20202_());
        assertHud("[V] Dive", GREY);
        // The flag is held for 20 ticks and then cleared. Afterwards the argen must be above y 70
        // with m_29443_ true, and the HUD text turns from GREY to WHITE.
        s.serverPlayer.f_20899_ = true;
        s.tick(20);
        s.serverPlayer.f_20899_ = false;
        assertTrue(argen.m_20186_() > 70 && argen.m_29443_());
        assertHud("[V] Dive", WHITE);
        // In level flight the rider's model does not lean.
        assertEquals(0, riderLean(s), 0.01);

        // The dive heads along the rider's look (yaw 0: +z) and lands near z 6.
        DodoEntity prey = still(s, ModEntityTypes.DODO.get(), 0.5, 6.5);
        // The pet stands two blocks to the side of the prey and belongs to the rider; its health
        // is recorded to show the dive spares it.
        TerrorBirdEntity pet = still(s, ModEntityTypes.TERRORBIRD.get(), 2.5, 6.5);
        pet.m_21828_(s.serverPlayer);
        float petHealth = pet.m_21223_();
        // The dive key is pressed and never released here; four ticks later the argen must be
        // diving.
        s.press(KeyMap.DIVE_ATTACK, true);
        s.tick(4);
        assertTrue(argen.isDiving());
        assertHud("[V] Diving!", AMBER);
        // The pitch is read from the client twin. The rider's lean must equal its negation, so a
        // pitch of -30 gives a lean of 30 degrees.
        float pitch = s.twin(argen).getBodyPitch();
        assertTrue(pitch < 0, "nose down");
        assertEquals(-pitch, riderLean(s), 0.01);

        // At most 20 ticks pass while diving, which bounds a dive that never ends.
        for (int i = 0; i < 20 && argen.isDiving(); i++) s.tick();
        assertFalse(argen.isDiving());
        assertTrue(argen.m_20096_());
        assertTrue(prey.m_21223_() < prey.m_21233_());
        assertEquals(petHealth, pet.m_21223_());
        // The rider must still be at full health after the landing.
        assertEquals(s.serverPlayer.m_21233_(), s.serverPlayer.m_21223_());
        assertHud("[V] Dive", GREY);
    }

    @Test
    void grabKeyPicksUpASmallMobBelowTheNextPressDropsItAndLandingLetsGo() {
        StandInSides s = TestSupport.world();
        ArgenEntity argen = riddenArgen(s, 0.5, 64, 0.5);
        // Only 8 ticks of lift, against 20 in the dive test, so the argen stays low over the mobs
        // it must grab.
        s.serverPlayer.f_20899_ = true;
        s.tick(8);
        s.serverPlayer.f_20899_ = false;
        // The terror bird is nearer but too tall to carry.
        TerrorBirdEntity tall = still(s, ModEntityTypes.TERRORBIRD.get(), 0.5, 0.5);
        DodoEntity dodo = still(s, ModEntityTypes.DODO.get(), 1.5, 1.5);
        pressGrabKey(s);
        s.tick();
        assertSame(argen, dodo.m_20202_());
        assertNull(tall.m_20202_());
        // With the dodo aboard, the client twin's m_6688_ is still the local player.
        assertSame(s.localPlayer, s.twin(argen).m_6688_());
        assertTrue(dodo.m_20186_() < argen.m_20186_());
        // The second press releases the dodo while the rider stays mounted.
        pressGrabKey(s);
        assertNull(dodo.m_20202_());
        assertSame(argen, s.serverPlayer.m_20202_());

        // Grabbed again, it is let go when the bird lands, beside the ground rather than in it.
        for (int i = 0; i < 40 && !dodo.m_20096_(); i++) s.tick();
        pressGrabKey(s);
        assertSame(argen, dodo.m_20202_());
        // Up to 200 ticks for the argen to land; landing alone must release the dodo.
        for (int i = 0; i < 200 && !argen.m_20096_(); i++) s.tick();
        assertTrue(argen.m_20096_());
        assertNull(dodo.m_20202_());
        // Both the block at the dodo's position and the one at its m_146892_ point must pass
        // m_60795_, so neither its feet nor its head ended inside a block.
        assertTrue(s.server.m_8055_(dodo.m_20183_()).m_60795_() && s.server.m_8055_(BlockPos.m_274446_(dodo.m_146892_())).m_60795_());
    }
}
