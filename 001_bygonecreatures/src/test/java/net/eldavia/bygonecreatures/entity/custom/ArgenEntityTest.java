package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.ArgenDiveHud;
import net.eldavia.bygonecreatures.entity.client.KeyMap;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInSides;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ArgenEntityTest {
    private static final int GREY = 0x80A0A0A0, WHITE = 0xFFFFFFFF, AMBER = 0xFFFFC040;

    /** A tamed argen (8 raw chicken) at the spot, ridden by the owner through an empty-hand click. */
    private static ArgenEntity riddenArgen(StandInSides s, double x, double y, double z) {
        ArgenEntity argen = s.spawn(ModEntityTypes.ARGEN.get(), x, y, z);
        for (int i = 0; i < 8; i++) TestSupport.interact(s.serverPlayer, argen, Items.f_42581_, 1);
        TestSupport.interact(s.serverPlayer, argen, ItemStack.f_41583_);
        s.tick();
        return argen;
    }

    private static void assertHud(String text, int color) {
        GuiGraphics g = new GuiGraphics();
        new ArgenDiveHud().render(null, g, 0, 320, 240);
        assertEquals(1, g.texts.size());
        assertEquals(text, g.texts.get(0).text());
        assertEquals(color, g.texts.get(0).color());
    }

    /** Degrees the rider's model is tilted from upright, through the player render event. */
    private static double riderTilt(StandInSides s) {
        PoseStack ps = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(s.localPlayer, null, 0, ps, null, 0));
        return Math.toDegrees(Math.acos(Math.min(1, ps.m_85850_().m_252943_().transform(new Vector3f(0, 1, 0)).y)));
    }

    private static <T extends Mob> T still(StandInSides s, EntityType<T> type, double x, double z) {
        T mob = s.spawn(type, x, 64, z);
        mob.m_21557_(true);
        return mob;
    }

    /** One press and release of the grab key, read by ArgenGrabInputHandler and sent as its packet. */
    private static void pressGrabKey(StandInSides s) {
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
        s.serverPlayer.f_20899_ = true;
        s.tick(20);
        s.serverPlayer.f_20899_ = false;
        assertTrue(argen.m_20186_() > 70 && argen.m_29443_());
        assertHud("[V] Dive", WHITE);
        assertEquals(0, riderTilt(s), 0.01);

        // The dive heads along the rider's look (yaw 0: +z) and lands near z 6.
        DodoEntity prey = still(s, ModEntityTypes.DODO.get(), 0.5, 6.5);
        TerrorBirdEntity pet = still(s, ModEntityTypes.TERRORBIRD.get(), 2.5, 6.5);
        pet.m_21828_(s.serverPlayer);
        float petHealth = pet.m_21223_();
        s.press(KeyMap.DIVE_ATTACK, true);
        s.tick(4);
        assertTrue(argen.isDiving());
        assertHud("[V] Diving!", AMBER);
        float pitch = s.twin(argen).getBodyPitch();
        assertTrue(pitch > 0);
        assertEquals(pitch, riderTilt(s), 0.01);

        for (int i = 0; i < 20 && argen.isDiving(); i++) s.tick();
        assertFalse(argen.isDiving());
        assertTrue(argen.m_20096_());
        assertTrue(prey.m_21223_() < prey.m_21233_());
        assertEquals(petHealth, pet.m_21223_());
        assertEquals(s.serverPlayer.m_21233_(), s.serverPlayer.m_21223_());
        assertHud("[V] Dive", GREY);
    }

    @Test
    void grabKeyPicksUpASmallMobBelowAndTheNextPressDropsIt() {
        StandInSides s = TestSupport.world();
        ArgenEntity argen = riddenArgen(s, 0.5, 64, 0.5);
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
        assertSame(s.localPlayer, s.twin(argen).m_6688_());
        assertTrue(dodo.m_20186_() < argen.m_20186_());
        pressGrabKey(s);
        assertNull(dodo.m_20202_());
        assertSame(argen, s.serverPlayer.m_20202_());
    }

    @Test
    void eightRawChickenTameItOnlyItsOwnerMountsAndFullHealthPasses() {
        StandInSides s = TestSupport.world();
        ArgenEntity argen = s.spawn(ModEntityTypes.ARGEN.get(), 0.5, 64, 0.5);
        for (int i = 0; i < 7; i++) TestSupport.interact(s.serverPlayer, argen, Items.f_42581_, 1);
        assertFalse(argen.m_21824_());
        assertEquals(new Level.EntityEvent(argen, (byte) 6), s.server.entityEvents.get(s.server.entityEvents.size() - 1));
        // Save and load keep the feedings so far: one more tames the reloaded bird.
        ArgenEntity reloaded = s.spawn(ModEntityTypes.ARGEN.get(), 3.5, 64, 0.5);
        reloaded.m_20258_(argen.m_20240_(new CompoundTag()));
        TestSupport.interact(s.serverPlayer, reloaded, Items.f_42581_, 1);
        assertTrue(reloaded.m_21824_() && reloaded.m_21830_(s.serverPlayer));
        assertEquals(new Level.EntityEvent(reloaded, (byte) 7), s.server.entityEvents.get(s.server.entityEvents.size() - 1));
        assertEquals(InteractionResult.PASS, TestSupport.interact(s.serverPlayer, reloaded, Items.f_42581_, 1));

        ServerPlayer stranger = new ServerPlayer(s.server);
        TestSupport.interact(stranger, reloaded, ItemStack.f_41583_);
        assertNull(stranger.m_20202_());
        TestSupport.interact(s.serverPlayer, reloaded, ItemStack.f_41583_);
        assertSame(reloaded, s.serverPlayer.m_20202_());
    }

    @Test
    void releaseEndsTheDiveThenCooldownAndTimeLimitRuleAndTheCooldownSurvivesReload() {
        StandInSides s = TestSupport.world();
        // Far past the ground there is only air: the dive never lands.
        ArgenEntity argen = riddenArgen(s, 100.5, 300, 100.5);
        s.tick();
        assertTrue(argen.canStartDive());
        s.press(KeyMap.DIVE_ATTACK, true);
        s.tick(2);
        assertTrue(argen.isDiving());
        s.press(KeyMap.DIVE_ATTACK, false);
        s.tick(2);
        assertFalse(argen.isDiving());
        s.tick(99);
        assertFalse(argen.canStartDive());
        s.tick();
        assertTrue(argen.canStartDive());

        // Held on, the dive lasts 60 ticks at most.
        s.press(KeyMap.DIVE_ATTACK, true);
        s.tick(2);
        assertTrue(argen.isDiving());
        s.tick(59);
        assertTrue(argen.isDiving());
        s.tick();
        assertFalse(argen.isDiving());
        assertTrue(argen.m_29443_());

        // The owner and the running cooldown survive a reload.
        ArgenEntity reloaded = s.spawn(ModEntityTypes.ARGEN.get(), 60.5, 300, 60.5);
        reloaded.m_20258_(argen.m_20240_(new CompoundTag()));
        TestSupport.interact(s.serverPlayer, reloaded, ItemStack.f_41583_);
        assertSame(reloaded, s.serverPlayer.m_20202_());
        s.tick();
        assertTrue(reloaded.m_29443_());
        assertFalse(reloaded.canStartDive());
        s.tick(99);
        assertTrue(reloaded.canStartDive());
    }
}
