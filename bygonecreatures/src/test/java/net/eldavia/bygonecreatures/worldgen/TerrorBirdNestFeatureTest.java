/*
 * Places the terror bird nest feature at (0, 64, 0) on a dirt ground layer at y 63 spanning x and
 * z from -10 to 10, after each case alters that ground, and asserts the feature's result under a
 * seeded random. On a refusal the helper also checks that no entity appeared. One test runs six
 * seeds on accepted ground and checks the floor, eggs, rim and a single bird bound to the nest;
 * the other runs three kinds of refused ground.
 */
package net.eldavia.bygonecreatures.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;

class TerrorBirdNestFeatureTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /** A world whose ground top is dirt around the origin (x, z -10..10), changed by the setup, then the feature placed. */
    private static ServerLevel place(long seed, Consumer<ServerLevel> setup, boolean expected) {
        ServerLevel level = TestSupport.world().server;
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 3);
        setup.accept(level);
        // Entity count before placing, so a refusal can be shown to add no bird.
        int before = level.entities.size();
        // The context carries no top feature and a null chunk generator, and the seed fixes the
        // random source the feature draws from.
        assertEquals(expected, ModFeatures.TERRORBIRD_NEST.get().m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, null,
                new LegacyRandomSource(seed), ORIGIN, NoneFeatureConfiguration.f_67816_)));
        if (!expected) assertEquals(before, level.entities.size(), "no bird on a refused spot");
        return level;
    }

    @Test
    void nestOnFlatDryGroundHasFloorRimEggsAndResident() {
        Set<Block> floor = Set.of(Blocks.f_50493_, Blocks.f_50546_, Blocks.f_152549_);
        for (long seed = 0; seed < 6; seed++) {
            // a one-block bump at a flatness sample is still flat enough
            ServerLevel level = place(seed, l -> l.m_7731_(new BlockPos(4, 64, 0), Blocks.f_50493_.m_49966_(), 3), true);
            assertTrue(floor.contains(level.m_8055_(ORIGIN.m_7495_()).m_60734_()), "floor at the hub");
            assertTrue(floor.contains(level.m_8055_(new BlockPos(0, 63, 1)).m_60734_()));
            int eggs = 0, rimRaised = 0;
            // Scans the 13 by 13 square one block above the ground layer, x and z from -6 to 6.
            for (BlockPos p : BlockPos.m_121940_(new BlockPos(-6, 64, -6), new BlockPos(6, 64, 6))) {
                if (level.m_8055_(p).m_60713_(ModBlocks.TERRORBIRDEGG.get())) {
                    eggs++;
                    assertTrue(floor.contains(level.m_8055_(p.m_7495_()).m_60734_()), "egg on the floor");
                    // The distance here is squared, so eggs lie at squared distance 1 to 8; for
                    // example (2, 64, 1) gives 4 + 1 = 5.
                    assertTrue(p.m_123331_(ORIGIN) > 0 && p.m_123331_(ORIGIN) < 9, "egg inside, off the hub");
                }
                // A floor block at y 64 with squared distance 4 to 15 counts as rim; the bump at
                // (4, 64, 0) gives 16 and is excluded, so the feature itself must raise the rim.
                if (p.m_123331_(ORIGIN) >= 4 && p.m_123331_(ORIGIN) < 16 && floor.contains(level.m_8055_(p).m_60734_())) rimRaised++;
            }
            assertTrue(eggs == 1 || eggs == 2, "eggs: " + eggs);
            assertTrue(rimRaised > 0, "raised rim"); // the bump at distance 4 is left out
            List<TerrorBirdEntity> birds = level.entities.stream().filter(e -> e instanceof TerrorBirdEntity).map(e -> (TerrorBirdEntity) e).toList();
            assertEquals(1, birds.size());
            assertEquals(ORIGIN, birds.get(0).getNestPos());
            // The bird stands at the centre of the hub block, 0.5 on both x and z.
            assertEquals(0.5, birds.get(0).m_20185_());
            assertEquals(0.5, birds.get(0).m_20189_());
        }
    }

    @Test
    void refusesStoneHubWetOrUnevenGround() {
        place(1, l -> l.m_7731_(ORIGIN.m_7495_(), Blocks.f_50069_.m_49966_(), 3), false);
        // Water in the ground layer four blocks from the hub.
        place(1, l -> l.setFluid(new BlockPos(0, 63, 4), Fluids.f_76193_.m_76145_()), false);
        // A two-block dirt column at (-3, 64, 3), squared distance 18, is refused, while the
        // one-block bump in the first test is accepted.
        place(1, l -> {
            l.m_7731_(new BlockPos(-3, 64, 3), Blocks.f_50493_.m_49966_(), 3);
            l.m_7731_(new BlockPos(-3, 65, 3), Blocks.f_50493_.m_49966_(), 3);
        }, false);
    }
}
