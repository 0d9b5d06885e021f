/*
 * Checks the protoceratops mob: its natural spawn rule, an adult's shed drop on a timer, fleeing
 * survival players, alarm spreading to herd mates, foraging on sand that heals, herd mates walking
 * together, sleeping at night, babies chewing scrub to grow, and breeding. Flee checks compare the
 * distance gained over 40 ticks with 9.5. Tests that depend on chance reseed the entity and retry
 * with up to 20 seeds.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

// Flee checks compare distance gained in 40 ticks: fleeing walks at 1.3 x 0.21 a tick (10.9), any
// other goal at most 1.0 x 0.21 (8.4), so the 9.5 line parts them whatever the random strolls do.
class ProtoceratopsEntityTest {
    /** The player stands at x 0.5, z -20.5; creative players are fled only as alarm threats. */
    private static StandInSides world(boolean creative) {
        StandInSides s = TestSupport.world();
        s.serverPlayer.m_150110_().f_35937_ = creative;
        // The player is moved here in every world, so the flee distances are measured from x 0.5,
        // z -20.5.
        s.serverPlayer.m_6034_(0.5, 64, -20.5);
        return s;
    }

    private static ProtoceratopsEntity proto(StandInSides s, int x, int z) {
        // Adding 0.5 centres the mob on block column x, z, at height 64.
        return s.spawn(ModEntityTypes.PROTOCERATOPS.get(), x + 0.5, 64, z + 0.5);
    }

    private static double dist(Entity a, Entity b) {
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    /** Lays the block over the dry ground (not the pool) at height y. */
    private static void cover(StandInSides s, int y, Block b) {
        // Blocks are placed only where x < 8 or z is outside -8 to 7, which leaves the square x 8
        // to 23, z -8 to 7 untouched.
        for (int x = -24; x < 24; x++) for (int z = -24; z < 24; z++)
            if (x < 8 || z < -8 || z >= 8) s.server.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3);
    }

    private static boolean spawnRule(StandInSides s, int x, int z) {
        // The rule is always asked at height 64, one above the ground layer.
        return SpawnPlacements.m_217074_(ModEntityTypes.PROTOCERATOPS.get(), s.server, MobSpawnType.NATURAL, new BlockPos(x, 64, z), s.server.f_46441_);
    }

    @Test
    void spawnsOnSandUnderOpenSkyOnly() {
        StandInSides s = world(true);
        // x 0 and x 4 get sand below them, x 2 keeps its stone, and the stone block at y 70 roofs
        // x 4.
        s.server.m_7731_(new BlockPos(0, 63, 0), Blocks.f_49992_.m_49966_(), 3);
        s.server.m_7731_(new BlockPos(4, 63, 0), Blocks.f_49992_.m_49966_(), 3);
        s.server.m_7731_(new BlockPos(4, 70, 0), Blocks.f_50069_.m_49966_(), 3);
        assertTrue(spawnRule(s, 0, 0));
        assertFalse(spawnRule(s, 2, 0), "stone below");
        assertFalse(spawnRule(s, 4, 0), "roofed, too dark");
    }

    @Test
    void adultShedsProtoshedWhenItsTimerRunsOut() {
        StandInSides s = world(true);
        ProtoceratopsEntity adult = proto(s, -10, -10), baby = proto(s, -10, 10);
        baby.m_6863_(true);
        // The baby's timer would run out first, so no drop after the first tick and one drop after
        // the second show that only adults shed.
        adult.eggTime = 2;
        baby.eggTime = 1;
        s.tick();
        assertEquals(0, sheds(s));
        s.tick();
        assertEquals(1, sheds(s), "the adult's only");
        // After shedding, the adult's timer is reset to a value from 6000 to 11999.
        assertTrue(adult.eggTime >= 6000 && adult.eggTime < 12000);
    }

    private static long sheds(StandInSides s) {
        return s.server.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(ModItems.PROTOSHED.get())).count();
    }

    @Test
    void hurtAlarmsMatesWithin20BlocksWhoFleeEvenACreativeAttacker() {
        StandInSides s = world(true);
        // hit is 4 from the player. near is 12 from hit, and far is 21 from hit, beyond the
        // 20-block alarm radius.
        ProtoceratopsEntity hit = proto(s, 0, -17), near = proto(s, 0, -5), far = proto(s, -21, -17);
        double near0 = dist(near, s.serverPlayer), far0 = dist(far, s.serverPlayer);
        // The creative player's hit tests the alarm alone, since creative players are otherwise
        // not fled.
        assertTrue(hit.m_6469_(hit.m_269291_().m_269075_(s.serverPlayer), 1));
        s.tick(40);
        assertTrue(dist(near, s.serverPlayer) - near0 > 9.5, "12 from the hit one: alarmed");
        assertTrue(dist(far, s.serverPlayer) - far0 < 9.5, "21 from the hit one: not alarmed");
    }

    @Test
    void fleesSurvivalPlayersWithin12Blocks() {
        // A survival player 11 away causes fleeing and one 13 away does not. A creative player
        // even 5 away causes none.
        assertTrue(fleeGain(false, 11) > 9.5);
        assertTrue(fleeGain(false, 13) < 9.5);
        assertTrue(fleeGain(true, 5) < 9.5, "creative");
    }

    private static double fleeGain(boolean creative, int d) {
        StandInSides s = world(creative);
        // z -21 + d puts the mob d blocks from the player along z, and both are at x 0.5.
        ProtoceratopsEntity p = proto(s, 0, -21 + d);
        s.tick(40);
        return dist(p, s.serverPlayer) - d;
    }

    @Test
    void foragesOnSandThenHealsOnce() {
        // A forage starts on one check in 200; a stroll may carry it off the sand first, so other seeds are tried.
        for (int trial = 0; trial < 20; trial++) {
            StandInSides s = world(true);
            // Sand at y 63 over the dry ground puts sand under its feet wherever it strolls.
            cover(s, 63, Blocks.f_49992_);
            ProtoceratopsEntity p = proto(s, -8, 0);
            p.m_217043_().m_188584_(trial);
            // Health 5 makes the heal measurable: one completed forage must leave 7.
            p.m_21153_(5);
            // If no forage starts within 1000 ticks, the next seed is tried.
            for (int t = 0; t < 1000 && !p.isForaging(); t++) s.tick();
            if (!p.isForaging()) continue;
            assertTrue(s.twin(p).isForaging());
            // After 130 more ticks the forage must be over.
            s.tick(130);
            assertFalse(p.isForaging());
            assertEquals(7, p.m_21223_());
            // The item particles are looked for in the server's recorded particles.
            assertTrue(s.server.particles.stream().anyMatch(a -> a.options() instanceof ItemParticleOption));
            return;
        }
        fail("never foraged");
    }

    @Test
    void herdMatesFarApartWalkTogether() {
        StandInSides s = world(true);
        ProtoceratopsEntity a = proto(s, -10, -10), b = proto(s, -10, 10);
        // The two start 20 apart along z, and after 30 ticks they must be under 10 apart.
        s.tick(30);
        assertTrue(dist(a, b) < 10, "20 apart, each walks to the other");
    }

    @Test
    void sleepsAtNightWakesByDayAndKeepsTheFlagThroughSaveAndLoad() {
        StandInSides s = world(true);
        // Dry stone out to 48 blocks, so a day of strolling can't take it into water or off the edge.
        for (int x = -48; x < 48; x++) for (int z = -48; z < 48; z++) s.server.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        ProtoceratopsEntity p = proto(s, -8, 0);
        s.tick(300);
        assertFalse(p.m_5803_());
        // The day time is set to 18000 for night, and later to 1000 for day.
        s.server.m_8615_(18000);
        s.tick(300);
        assertTrue(p.m_5803_());
        // The twin must show sleeping as well, so the flag reaches the other side.
        assertTrue(s.twin(p).m_5803_());
        ProtoceratopsEntity loaded = ModEntityTypes.PROTOCERATOPS.get().m_20615_(s.server);
        // A fresh entity loaded from p's saved tag must still be sleeping.
        loaded.m_20258_(p.m_20240_(new CompoundTag()));
        assertTrue(loaded.m_5803_());
        s.server.m_8615_(1000);
        s.tick(4);
        assertFalse(p.m_5803_());
    }

    @Test
    void babyChewsDesertScrubAndGrowsOnce() {
        for (int trial = 0; trial < 20; trial++) {
            StandInSides s = world(true);
            // Covers the dry area with this block at y 63 and desert scrub on top at y 64, so
            // scrub is within reach wherever it walks.
            cover(s, 63, Blocks.f_50493_);
            cover(s, 64, ModBlocks.DESERTSCRUB.get());
            ProtoceratopsEntity p = proto(s, -8, 0);
            p.m_217043_().m_188584_(trial);
            p.m_6863_(true);
            for (int t = 0; t < 1000; t++) {
                // The age is read before each tick, so growth in that tick can be measured.
                int age = p.m_146764_();
                s.tick();
                // The test treats a server entity event with code 10 for p as the chew.
                if (s.server.entityEvents.contains(new Level.EntityEvent(p, (byte) 10))) {
                    // Chewed in the tick it starts: one eat of 60 s growth, then a tick of age.
                    assertEquals(age + 1200 + 1, p.m_146764_());
                    return;
                }
            }
        }
        fail("never chewed");
    }

    @Test
    void twoFedAdultsBreedABabyAndOtherItemsAreSwallowed() {
        StandInSides s = world(true);
        ProtoceratopsEntity a = proto(s, -8, 0), b = proto(s, -8, 2);
        // This item still returns SUCCESS but leaves it out of love mode, so it is swallowed
        // without effect.
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(s.serverPlayer, a, Items.f_42579_, 1));
        assertFalse(a.m_27593_());
        // Each adult is fed once with this item, and both must then be in love mode.
        TestSupport.interact(s.serverPlayer, a, Items.f_42619_, 1);
        TestSupport.interact(s.serverPlayer, b, Items.f_42619_, 1);
        assertTrue(a.m_27593_() && b.m_27593_());
        // 200 ticks give the pair time to breed, after which a baby protoceratops must exist.
        s.tick(200);
        assertTrue(s.server.entities.stream().anyMatch(e -> e instanceof ProtoceratopsEntity p && p.m_6162_()));
    }
}
