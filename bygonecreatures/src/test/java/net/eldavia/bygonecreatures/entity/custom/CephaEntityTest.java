/*
 * Checks the cephalaspis mob in a small test pool: pickup in a water bucket and release, the
 * natural spawn rule, where a spawn is placed, its swim down to the floor, and its rummaging. Each
 * test builds a fresh world with TestSupport.world() and drives it by ticking. The helpers fix x
 * 12 and z 0, so every probe sits over the pool, whose floor top is y 60.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

// The pool: water y 60 to 63 over a stone floor at 59, so the floor's top is y 60.
class CephaEntityTest {
    /**
     * Spawns at x 12.5, z 0.5, the centre of one block column inside the pool, so only the height
     * varies between tests.
     */
    private static CephaEntity cepha(StandInSides s, double y) {
        return s.spawn(ModEntityTypes.CEPHALASPIS.get(), 12.5, y, 0.5);
    }

    private static boolean spawnRule(StandInSides s, int x, int y) {
        // Asks the registered placement rule about a natural spawn at column x, height y, z 0,
        // using the server level's own random source.
        return SpawnPlacements.m_217074_(ModEntityTypes.CEPHALASPIS.get(), s.server, MobSpawnType.NATURAL, new BlockPos(x, y, 0), s.server.f_46441_);
    }

    @Test
    void waterBucketTakesItWithItsHealthAndTheBucketReleasesItBack() {
        StandInSides s = TestSupport.world();
        CephaEntity c = cepha(s, 61);
        // Health is set to 4 so that the released fish can be recognised as carrying the same
        // value through the bucket.
        c.m_21153_(4);
        assertTrue(TestSupport.interact(s.serverPlayer, c, Items.f_42447_, 1).m_19077_());
        assertTrue(c.m_213877_());
        ItemStack bucket = s.serverPlayer.m_21205_();
        assertSame(ModItems.CEPHABUCKET.get(), bucket.m_41720_());
        ((MobBucketItem) bucket.m_41720_()).m_142131_(s.serverPlayer, s.server, bucket, new BlockPos(16, 62, 0));
        // The picked-up entity was removed, so the first living cephalaspis found is the released
        // one.
        CephaEntity back = (CephaEntity) s.server.entities.stream().filter(e -> e instanceof CephaEntity && e.m_6084_()).findFirst().orElseThrow();
        assertEquals(4, back.m_21223_());
        assertTrue(back.m_27487_());
        assertEquals(62, back.m_20186_(), "a bucket release is not moved to the floor");
    }

    @Test
    void spawnsOnlyInWaterWithWaterAboveAndAFloorBelowInTheWater() {
        StandInSides s = TestSupport.world();
        // Against the pool: at y 60 it stands on the floor with water above, at y 62 there is
        // water at 63, y 63 is the top water block with air above it, and x 0 lies outside the
        // pool.
        assertTrue(spawnRule(s, 12, 60));
        assertTrue(spawnRule(s, 12, 62));
        assertFalse(spawnRule(s, 12, 63), "air above");
        assertFalse(spawnRule(s, 0, 64), "dry land");
        // Builds a separate three-block water column at y 70 to 72 above x 0, with air beneath it,
        // so the search down from y 71 meets air instead of a floor.
        for (int y = 70; y <= 72; y++) s.server.m_7731_(new BlockPos(0, y, 0), Blocks.f_49990_.m_49966_(), 3);
        assertFalse(spawnRule(s, 0, 71), "the water ends in air before a floor");
    }

    @Test
    void aNaturalSpawnSettlesJustAboveTheFloor() {
        StandInSides s = TestSupport.world();
        // NATURAL and CHUNK_GENERATION spawns start 63.2 high and must end 0.3 to 1.2 above the
        // floor top at 60. A SPAWN_EGG spawn must stay exactly where it was put.
        for (MobSpawnType reason : new MobSpawnType[]{MobSpawnType.NATURAL, MobSpawnType.CHUNK_GENERATION, MobSpawnType.SPAWN_EGG}) {
            CephaEntity c = ModEntityTypes.CEPHALASPIS.get().m_20615_(s.server);
            c.m_6034_(12.5, 63.2, 0.5);
            c.m_6518_(s.server, s.server.m_6436_(c.m_20183_()), reason, null, null);
            double y = c.m_20186_();
            if (reason == MobSpawnType.SPAWN_EGG) assertEquals(63.2, y);
            else assertTrue(y >= 60.3 && y <= 61.2, reason + " at " + y);
        }
        CephaEntity dry = ModEntityTypes.CEPHALASPIS.get().m_20615_(s.server);
        // At x 0.5, y 70 there is only air below down to dry ground, so no floor in water is found
        // and the height must stay 70.
        dry.m_6034_(0.5, 70, 0.5);
        dry.m_6518_(s.server, s.server.m_6436_(dry.m_20183_()), MobSpawnType.NATURAL, null, null);
        assertEquals(70, dry.m_20186_(), "no floor found: left alone");
    }

    @Test
    void swimsDownToTheSeabed() {
        StandInSides s = TestSupport.world();
        CephaEntity c = cepha(s, 62.5);
        // Left alone it drifts up. The swim goal (one check in eight) finds no floor under points 3
        // above it (air), so its first swim goes straight down to 0.6 above the floor below it.
        int t = 0;
        while (c.m_20186_() >= 61.1 && t++ < 400) s.tick();
        assertTrue(c.m_20186_() < 61.1);
        // Unchanged x and z, to within 1e-6, show that the swim went straight down.
        assertEquals(12.5, c.m_20185_(), 1e-6);
        assertEquals(0.5, c.m_20189_(), 1e-6);
    }

    @Test
    void rummagesOnTheFloorKickingUpSiltOnTheClientThenStops() {
        StandInSides s = TestSupport.world();
        // A pool of its own, 25 x 25, so that every swim point lies over its floor, and a walled
        // one-block shaft in its middle that keeps the cepha over the floor.
        for (int x = 40; x <= 64; x++) for (int z = -12; z <= 12; z++) for (int y = 59; y <= 63; y++) {
            // wall marks the ring of eight blocks around column x 52, z 0. It is stone from y 59
            // to 63, so the centre column is water closed in on all four sides.
            boolean wall = Math.abs(x - 52) <= 1 && Math.abs(z) <= 1 && (x != 52 || z != 0);
            s.server.m_7731_(new BlockPos(x, y, z), (y == 59 || wall ? Blocks.f_50069_ : Blocks.f_49990_).m_49966_(), 3);
        }
        // The fish is placed in the shaft at 60.2, 0.2 above the floor, so it starts on the
        // seabed.
        CephaEntity c = s.spawn(ModEntityTypes.CEPHALASPIS.get(), 52.5, 60.2, 0.5);
        int t = 0;
        while (!c.isRummaging() && t++ < 4000) s.tick();
        assertTrue(s.twin(c).isRummaging());
        // Particles are cleared only once rummaging is seen, so the check below counts only those
        // made in the next two ticks.
        s.client.particles.clear();
        s.tick(2);
        assertTrue(s.client.particles.stream().anyMatch(p -> p.options() instanceof BlockParticleOption));
        t = 0;
        while (c.isRummaging() && t++ < 300) s.tick();
        assertFalse(c.isRummaging(), "digs 60 to 109 goal ticks");
    }
}
