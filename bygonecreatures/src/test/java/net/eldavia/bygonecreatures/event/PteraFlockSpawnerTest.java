/*
 * Checks the spawning of ptera flocks, which the tests expect on the 200th world tick over ocean
 * water. sea() lays a ring of water around the player, optionally tags the biome as ocean and
 * seeds the level random to win or lose the spawn draw. spawnedAt200 adds nearby birds just before
 * that tick and returns only the new ones. The cases cover a winning spawn, a losing draw, water
 * outside an ocean biome and the cap on nearby birds.
 */
package net.eldavia.bygonecreatures.event;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class PteraFlockSpawnerTest {
    /** A world whose ground is sea water (top y 63) out to 66 blocks from the player, seeded so the level
     *  random's next one-in-three draw is (or is not) the winning 0. */
    private static StandInSides sea(boolean ocean, boolean winningDraw) {
        StandInSides s = TestSupport.world();
        // Water fills y 63 from 25 to 66 blocks out on either axis, leaving the 49 by 49 square
        // around the player as ground.
        for (int x = -66; x <= 66; x++)
            for (int z = -66; z <= 66; z++)
                if (Math.abs(x) > 24 || Math.abs(z) > 24) s.server.m_7731_(new BlockPos(x, 63, z), Blocks.f_49990_.m_49966_(), 3);
        if (ocean) s.server.biomeTags.add(BiomeTags.f_207603_);
        // Takes the first seed whose java.util.Random gives 0 on its first nextInt(3) exactly when
        // winningDraw is true.
        long seed = 0;
        while ((new Random(seed).nextInt(3) == 0) != winningDraw) seed++;
        s.server.f_46441_.m_188584_(seed);
        return s;
    }

    private static List<PteraEntity> birds(StandInSides s) {
        return s.server.entities.stream().filter(e -> e instanceof PteraEntity).map(e -> (PteraEntity) e).toList();
    }

    private static int spawnedAt200(boolean ocean, boolean winningDraw, int nearby) {
        StandInSides s = sea(ocean, winningDraw);
        s.tick(199);
        // The extra birds are added after 199 ticks, right before the spawn tick, and subtracted
        // again so only new birds are counted.
        for (int i = 0; i < nearby; i++) s.spawn(ModEntityTypes.PTERA.get(), 0, 100, 0);
        s.tick();
        return birds(s).size() - nearby;
    }

    @Test
    void aFlockOfSixToTwelveFormsOverTheOceanOnTheTwoHundredthTick() throws Exception {
        StandInSides s = sea(true, true);
        s.tick(199);
        assertTrue(birds(s).isEmpty());
        s.tick();
        List<PteraEntity> flock = birds(s);
        assertTrue(flock.size() >= 6 && flock.size() <= 12, "size " + flock.size());
        Field leader = PteraEntity.class.getDeclaredField("leader");
        leader.setAccessible(true);
        // The first bird listed is the flock head and has no leader.
        PteraEntity head = flock.get(0);
        assertNull(leader.get(head));
        for (PteraEntity p : flock) {
            double d = Math.hypot(p.m_20185_(), p.m_20189_());
            // Bounds with 8 blocks of slack sideways and 3 up or down: horizontal distance 28 to
            // 72 around 36 to 64, height 75 to 88 around 78 to 85.
            assertTrue(d > 36 - 8 && d < 64 + 8 && p.m_20186_() >= 64 + 14 - 3 && p.m_20186_() <= 64 + 21 + 3, p.toString());
            if (p != head) assertSame(head, leader.get(p), "members follow the first bird");
        }
    }

    @Test
    void noFlockOnALosingDrawAwayFromTheOceanOrAtTheCapOfEighteen() {
        // Eighteen nearby birds stop the spawn, while seventeen still allow a flock of at least
        // six.
        assertEquals(0, spawnedAt200(true, false, 0), "two chances in three: nothing");
        assertEquals(0, spawnedAt200(false, true, 0), "water outside an ocean biome");
        assertEquals(0, spawnedAt200(true, true, 18), "18 birds nearby");
        assertTrue(spawnedAt200(true, true, 17) >= 6, "17 birds nearby still allow a flock");
    }
}
