/*
 * Tests the bear from taming to abilities, AI, sleep, saving and animation choice. A wild bear hit
 * hard by a player is knocked out instead of killed, and sixteen beef fed while it is knocked out
 * tame it. A tamed bear heals from beef, sits and carries its owner. An aggressive roar sends a
 * shake packet to nearby players and rings of particles that reach the client. Ridden roar, charge
 * and pound are triggered through ability packets, and their cooldown lengths are pinned to exact
 * tick counts. Other tests cover a wild bear charging a far target and pounding a near one,
 * sleeping only under a roof, owner strength on hits, save and load, and the animation name chosen
 * for each state. Helpers spawn bears at y 64, build a ridden bear, send ability packets, toughen
 * the player and read the camera yaw and recorded entity events.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.network.BearAbilityPacket;
import net.eldavia.bygonecreatures.entity.client.network.BearRoarShakePacket;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.particle.RoarShriekParticleOption;
import net.eldavia.bygonecreatures.item.ModItems;
import net.eldavia.bygonecreatures.entity.client.RoarShriekParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInSides;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class BearEntityTest {
    private static BearEntity bear(StandInSides s, double x, double z) {
        return s.spawn(ModEntityTypes.BEAR.get(), x, 64, z);
    }

    /** A bear tamed by the host player, who rides it; one tick puts it on the ground. */
    private static BearEntity riddenBear(StandInSides s) {
        // The ridden bear starts at z -10.5; the charge check later compares its z with -10.
        BearEntity b = bear(s, 0.5, -10.5);
        b.m_21828_(s.serverPlayer);
        // An empty-hand click by the owner must return SUCCESS; the tick afterwards lets the bear
        // settle.
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(s.serverPlayer, b, ItemStack.f_41583_));
        s.tick();
        return b;
    }

    private static void ability(byte id, boolean held) {
        // Packets reach the server handler straight away, so tests read the effect without
        // ticking.
        LuggageNetworkHandler.CHANNEL.sendToServer(new BearAbilityPacket(id, held));
    }

    /** A target that outlives the bear's blows and is not knocked off the ground. */
    private static void tough(Player p) {
        // Two attributes get base values of 1 and 1000, and health is set to 1000 to match.
        p.m_21051_(Attributes.f_22278_).m_22100_(1.0D);
        p.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        p.m_21153_(1000.0F);
    }

    private static String anim(BearEntity b, boolean moving) {
        return TestSupport.animation(b, "controller", moving);
    }

    /** The camera yaw after the mod's handlers adjust a yaw of 10. */
    private static float cameraYaw() {
        // Built with a yaw of 10, a pitch of 20, a roll of 0 and a partial tick of 0.5. Any
        // handler that shakes the view changes the yaw from 10.
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(null, null, 0.5D, 10.0F, 20.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        return angles.getYaw();
    }

    /**
     * Counts the events the level recorded for this bear with the given id; feedings record id 6
     * and taming records 7.
     */
    private static long events(Level level, BearEntity b, int id) {
        return level.entityEvents.stream().filter(e -> e.entity() == b && e.event() == id).count();
    }

    @Test
    void knockedOutNotKilledThenSixteenBeefTame() {
        StandInSides s = TestSupport.world();
        ServerPlayer p = s.serverPlayer;
        BearEntity b = bear(s, 0.5, 3.5);
        ItemStack beef = new ItemStack(Items.f_42579_, 16);
        assertEquals(InteractionResult.PASS, TestSupport.interact(p, b, beef)); // awake: no feeding
        // A 500-point hit from the player leaves the bear alive and knocked out at 25 health.
        assertTrue(b.m_6469_(b.m_269291_().m_269075_(p), 500.0F));
        assertTrue(b.m_6084_() && b.isKnockedOut());
        assertEquals(25.0F, b.m_21223_());
        // The first fifteen feedings succeed without taming, each recording event 6.
        for (int i = 1; i <= 15; i++) assertEquals(InteractionResult.SUCCESS, TestSupport.interact(p, b, beef));
        assertFalse(b.m_21824_());
        assertEquals(15, events(s.server, b, 6));
        // The sixteenth feeding tames the bear to this player, wakes it, records event 7 once and
        // sets its health to 45.
        TestSupport.interact(p, b, beef);
        assertTrue(b.m_21824_() && b.m_21830_(p) && !b.isKnockedOut());
        assertEquals(1, events(s.server, b, 7));
        assertEquals(45.0F, b.m_21223_());
        // All sixteen beef are used up, one per feeding.
        assertTrue(beef.m_41619_());

        BearEntity wild = bear(s, -5.5, 3.5); // a second lethal blow, or one with no attacker, kills
        wild.m_6469_(wild.m_269291_().m_269075_(p), 500.0F);
        wild.f_19802_ = 0;
        wild.m_6469_(wild.m_269291_().m_269075_(p), 500.0F);
        assertFalse(wild.m_6084_());
        BearEntity other = bear(s, -10.5, 3.5);
        // A 500-point hit from a source with no attacker kills outright, with no knockout.
        other.m_6469_(other.m_269291_().m_269264_(), 500.0F);
        assertFalse(other.m_6084_() || other.isKnockedOut());
    }

    @Test
    void tamedBearHealsSitsAndCarriesItsOwner() {
        StandInSides s = TestSupport.world();
        ServerPlayer p = s.serverPlayer;
        BearEntity b = bear(s, 0.5, 3.5);
        b.m_21828_(p);
        // From 50 health one beef heals to 55 and uses one of the two items.
        b.m_21153_(50.0F);
        ItemStack beef = new ItemStack(Items.f_42579_, 2);
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(p, b, beef));
        assertEquals(55.0F, b.m_21223_());
        b.m_21153_(b.m_21233_());
        // At full health feeding passes and uses no beef, leaving one.
        assertEquals(InteractionResult.PASS, TestSupport.interact(p, b, beef));
        assertEquals(1, beef.m_41613_());

        ServerPlayer stranger = new ServerPlayer(s.server);
        // A stranger's empty-hand click fails and does not mount.
        assertFalse(TestSupport.interact(stranger, b, ItemStack.f_41583_).m_19077_());
        assertFalse(stranger.m_20159_());
        // The owner's click with m_20260_ set to true toggles sitting; the same click with it
        // false mounts.
        p.m_20260_(true);
        TestSupport.interact(p, b, ItemStack.f_41583_);
        assertTrue(b.isSitting() && b.m_21827_());
        p.m_20260_(false);
        TestSupport.interact(p, b, ItemStack.f_41583_); // a sitting bear is not mounted
        assertFalse(p.m_20159_());
        p.m_20260_(true);
        // A second click with the flag set stands the bear back up.
        TestSupport.interact(p, b, ItemStack.f_41583_);
        p.m_20260_(false);
        assertFalse(b.isSitting());
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(p, b, ItemStack.f_41583_));
        assertSame(b, p.m_20202_());
        assertSame(p, b.m_6688_());
    }

    @Test
    void aBabyFedGlyptodonMeatEatsOnePieceAndAgesOnce() {
        StandInSides s = TestSupport.world();
        BearEntity baby = bear(s, 0.5, 3.5);
        baby.m_6863_(true);
        // The expected age is the starting age plus m_216967_(-age) * 20, the one step a single
        // piece brings; the meat stack goes from 2 to 1.
        int age = baby.m_146764_();
        ItemStack meat = new ItemStack(ModItems.GLYPTODONMEAT.get(), 2);
        TestSupport.interact(s.serverPlayer, baby, meat);
        assertEquals(1, meat.m_41613_());
        assertEquals(age + AgeableMob.m_216967_(-age) * 20, baby.m_146764_());
    }

    @Test
    void aggroRoarShakesPlayersWithinTwentyAndRingsTenShrieks() {
        StandInSides s = TestSupport.world();
        ServerPlayer far = new ServerPlayer(s.server);
        far.m_6034_(0.5, 64, -20.5); // 21 blocks from the bear
        s.server.m_7967_(far);
        tough(s.serverPlayer);
        BearEntity b = bear(s, 0.5, 0.5);
        // The channel logs messages sent to clients. Only entries after the recorded size belong
        // to this roar.
        List<SimpleChannel.Sent> sent = LuggageNetworkHandler.CHANNEL.sentToClients;
        int before = sent.size();
        // Waits up to 200 ticks for the wild bear to pick a target.
        for (int i = 0; i < 200 && b.m_5448_() == null; i++) s.tick();
        assertNotNull(b.m_5448_());
        assertTrue(b.getRoarTick() > 0);
        List<SimpleChannel.Sent> shakes = sent.subList(before, sent.size());
        // The near host player must get a shake packet, and the player 21 blocks away must get
        // nothing at all.
        assertTrue(shakes.stream().anyMatch(x -> x.player() == s.serverPlayer && x.message() instanceof BearRoarShakePacket));
        assertTrue(shakes.stream().noneMatch(x -> x.player() == far));
        assertNotEquals(10.0F, cameraYaw(), "the near player's view shakes");
        // The bear's yaw is converted to radians (times π/180) before the rings are emitted; the
        // first ring must carry it.
        float yaw = b.m_146908_() * 0.017453292F;
        // After 50 ticks exactly ten rings have been emitted, the first with delay 0.
        s.tick(50);
        List<RoarShriekParticleOption> rings = s.server.particles.stream()
                .filter(x -> x.options() instanceof RoarShriekParticleOption).map(x -> (RoarShriekParticleOption) x.options()).toList();
        assertEquals(10, rings.size());
        assertEquals(0, rings.get(0).getDelay());
        assertEquals(yaw, rings.get(0).getYaw(), 1.0E-4F);
        // The client got them through the particle type and made them with the mod's provider.
        List<RoarShriekParticleOption> received = s.client.particles.stream()
                .filter(x -> x.options() instanceof RoarShriekParticleOption).map(x -> (RoarShriekParticleOption) x.options()).toList();
        assertEquals(10, received.size());
        // The client's options are separate objects built from what was sent, carrying the same
        // yaw.
        assertNotSame(rings.get(0), received.get(0));
        assertEquals(yaw, received.get(0).getYaw(), 1.0E-4F);
        assertTrue(Minecraft.m_91087_().f_91061_.particles.stream().anyMatch(p -> p instanceof RoarShriekParticle));
    }

    @Test
    void riddenRoarChargeAndPoundKeepTheirCooldowns() {
        StandInSides s = TestSupport.world();
        BearEntity b = riddenBear(s);
        // Ability index 0 is the roar, 1 the charge and 2 the pound, as the checks below use them.
        assertTrue(b.isAbilityReady(0) && b.isAbilityReady(1) && b.isAbilityReady(2));

        // A roar press sets the roar tick to 40.
        ability(BearAbilityPacket.ROAR, true);
        assertEquals(40, b.getRoarTick());
        // Ninety-nine ticks after the press the roar is still not ready, and a press is refused.
        // One more tick makes it ready, which pins the cooldown at 100 ticks.
        s.tick(99); // ROAR_ABILITY_COOLDOWN 100
        assertFalse(b.isAbilityReady(0));
        ability(BearAbilityPacket.ROAR, true);
        assertEquals(0, b.getRoarTick());
        s.tick();
        assertTrue(b.isAbilityReady(0));
        ability(BearAbilityPacket.ROAR, true);
        assertEquals(40, b.getRoarTick());
        ability(BearAbilityPacket.CHARGE, true); // no ability while roaring
        assertFalse(b.isCharging());
        // Forty ticks let the second roar finish before the charge is tried.
        s.tick(40);

        // A charge press starts charging; it continues while held and stops on release.
        ability(BearAbilityPacket.CHARGE, true);
        assertTrue(b.isCharging());
        s.tick(5);
        assertTrue(b.isCharging() && b.m_20189_() > -10.0D); // carried forward
        ability(BearAbilityPacket.CHARGE, false);
        assertFalse(b.isCharging());
        s.tick(119); // CHARGE_COOLDOWN 120 from the release
        assertFalse(b.isAbilityReady(1));
        // A press at 119 ticks after the release is refused; after the 120th tick it is accepted.
        ability(BearAbilityPacket.CHARGE, true);
        assertFalse(b.isCharging());
        s.tick();
        assertTrue(b.isAbilityReady(1));
        ability(BearAbilityPacket.CHARGE, true);
        assertTrue(b.isCharging());
        // This charge is released at once. Five ticks later the pound is used, which has its own
        // cooldown.
        ability(BearAbilityPacket.CHARGE, false);
        s.tick(5);

        // The dodo stands two blocks ahead in z.
        DodoEntity dodo = s.spawn(ModEntityTypes.DODO.get(), b.m_20185_(), 64, b.m_20189_() + 2.0D);
        ability(BearAbilityPacket.POUND, true);
        // The pound tick starts at 20. The dodo is still unhurt after 9 ticks and hurt after the
        // 10th.
        assertEquals(20, b.getPoundTick());
        s.tick(9);
        assertEquals(dodo.m_21233_(), dodo.m_21223_());
        s.tick(); // POUND_SLAM_AT 10
        assertTrue(dodo.m_21223_() < dodo.m_21233_());
        // 9 + 1 + 89 = 99 ticks since the press: the press is refused and not ready. One more tick
        // makes it accepted.
        s.tick(89); // POUND_COOLDOWN 100 from the press
        ability(BearAbilityPacket.POUND, true);
        assertEquals(0, b.getPoundTick());
        assertFalse(b.isAbilityReady(2));
        s.tick();
        ability(BearAbilityPacket.POUND, true);
        assertEquals(20, b.getPoundTick());
    }

    @Test
    void wildBearChargesAFarTargetAndPoundsANearOne() {
        StandInSides s = TestSupport.world();
        tough(s.serverPlayer);
        // A wall too high to step over, 9 blocks out; the player stands on a pillar that the bear sees over it.
        for (int y = 64; y < 68; y++) {
            // The x loop runs only for y 64 and 65, so the wall is two blocks tall while the
            // pillar at the origin goes up to y 67.
            for (int x = -24; x < 24 && y < 66; x++) s.server.m_7731_(new BlockPos(x, y, -9), Blocks.f_50069_.m_49966_(), 3);
            s.server.m_7731_(new BlockPos(0, y, 0), Blocks.f_50069_.m_49966_(), 3);
        }
        s.serverPlayer.m_6034_(0.5, 68, 0.5);
        // The bear starts 8.5 blocks beyond the wall from the player.
        BearEntity b = bear(s, 0.5, -17.5);
        // Up to 400 ticks for a charge to start, then up to 100 for it to end. Afterwards the
        // charge is on cooldown, 20 particles of that type were logged, and no pound was started.
        for (int i = 0; i < 400 && !b.isCharging(); i++) s.tick();
        assertTrue(b.isCharging());
        for (int i = 0; i < 100 && b.isCharging(); i++) s.tick();
        assertFalse(b.isCharging() || b.isAbilityReady(1));
        assertTrue(s.server.particles.stream().anyMatch(p -> p.options() == ParticleTypes.f_123796_ && p.count() == 20)); // crashed into the wall
        assertEquals(0, b.getPoundTick());

        StandInSides t = TestSupport.world();
        tough(t.serverPlayer);
        // In a second world the bear starts two blocks from the player, close enough that it
        // pounds.
        BearEntity near = bear(t, 0.5, 2.5);
        for (int i = 0; i < 400 && near.getPoundTick() == 0; i++) t.tick();
        assertTrue(near.getPoundTick() > 0);
    }

    @Test
    void sleepsOnlyUnderShelter() {
        StandInSides s = TestSupport.world();
        BearEntity b = bear(s, 0.5, 3.5);
        b.m_21828_(s.serverPlayer);
        // Under open sky, 400 ticks pass without the bear sleeping.
        s.tick(400);
        assertFalse(b.m_5803_());
        for (int x = -24; x < 24; x++) {
            // A roof at y 70 over a 48 by 48 square, after which the bear must fall asleep within
            // 400 ticks.
            for (int z = -24; z < 24; z++) s.server.m_7731_(new BlockPos(x, 70, z), Blocks.f_50069_.m_49966_(), 3);
        }
        for (int i = 0; i < 400 && !b.m_5803_(); i++) s.tick();
        assertTrue(b.m_5803_());
        assertEquals("sleep", anim(b, false));
    }

    @Test
    void tamedBearHitsGiveItsOwnerStrength() {
        StandInSides s = TestSupport.world();
        DodoEntity dodo = s.spawn(ModEntityTypes.DODO.get(), 3.5, 64, 3.5);
        BearEntity wild = bear(s, 0.5, 3.5);
        // A wild bear's hit gives the player nothing. The owned bear's hit gives its owner a
        // 200-tick effect and sets its attack tick to 20.
        wild.m_7327_(dodo);
        assertFalse(s.serverPlayer.m_21023_(MobEffects.f_19600_));
        BearEntity b = bear(s, 0.5, 6.5);
        b.m_21828_(s.serverPlayer);
        b.m_7327_(dodo);
        assertEquals(200, s.serverPlayer.m_21124_(MobEffects.f_19600_).m_19557_());
        assertEquals(20, b.getAttackTick());
    }

    @Test
    void saveAndLoadKeepOwnerSittingSleepAndAKnockedOutBearsFeedings() {
        StandInSides s = TestSupport.world();
        BearEntity b = bear(s, 0.5, 3.5);
        b.m_21828_(s.serverPlayer);
        b.setSitting(true);
        b.setSleeping(true);
        BearEntity copy = ModEntityTypes.BEAR.get().m_20615_(s.server);
        // A saved tag loaded into a new bear must keep sitting, ownership and sleep.
        copy.m_20258_(b.m_20240_(new CompoundTag()));
        assertTrue(copy.isSitting() && copy.m_21827_() && copy.m_21824_() && copy.m_21830_(s.serverPlayer));
        assertTrue(copy.m_5803_());

        BearEntity wild = bear(s, 5.5, 3.5);
        wild.m_6469_(wild.m_269291_().m_269075_(s.serverPlayer), 500.0F);
        ItemStack beef = new ItemStack(Items.f_42579_, 16);
        // Fifteen feedings before saving; the sixteenth, given to the loaded copy, tames it, so
        // the feeding count survives the reload.
        for (int i = 0; i < 15; i++) TestSupport.interact(s.serverPlayer, wild, beef);
        BearEntity loaded = ModEntityTypes.BEAR.get().m_20615_(s.server);
        loaded.m_20258_(wild.m_20240_(new CompoundTag()));
        assertTrue(loaded.isKnockedOut() && !loaded.m_21824_());
        TestSupport.interact(s.serverPlayer, loaded, beef); // the sixteenth
        assertTrue(loaded.m_21824_() && !loaded.isKnockedOut());
    }

    @Test
    void animationFollowsState() {
        StandInSides s = TestSupport.world();
        BearEntity b = bear(s, 0.5, 3.5);
        assertEquals("idle", anim(b, false));
        assertEquals("walk", anim(b, true));
        b.setChasing(true);
        assertEquals("run", anim(b, true));
        b.startAttackAnim();
        assertEquals("attack", anim(b, true));
        b.startRoarAnim();
        assertEquals("roar", anim(b, true)); // roar beats attack
        b.setSleeping(true);
        assertEquals("sleep", anim(b, false));
        BearEntity k = bear(s, 5.5, 3.5);
        k.setKnockedOut(true);
        // A knocked-out bear uses the sleep animation too.
        assertEquals("sleep", anim(k, false));
        BearEntity r = riddenBear(s);
        // A moving ridden bear runs, and sitting while ridden shows sleep.
        assertEquals("run", anim(r, true));
        r.setSitting(true);
        assertEquals("sleep", anim(r, false));
    }
}
