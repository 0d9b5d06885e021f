package net.eldavia.bygonecreatures.worldgen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A Terror Bird nest: a roughly round patch of reworked ground with a
 * decorated rim, carrying a small clutch of Terror Bird eggs and one
 * resident parent. Only placed on flat, dry nest ground.
 */
public class TerrorBirdNestFeature extends Feature<NoneFeatureConfiguration> {

    /** Sample offsets used to measure how flat the chosen ground is. */
    private static final int[][] FLATNESS_SAMPLES = {
            {4, 0}, {-4, 0}, {0, 4}, {0, -4}, {3, 3}, {-3, 3}, {3, -3}, {-3, -3}
    };

    public TerrorBirdNestFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /** Whether a nest may be built on this ground block. */
    private static boolean isNestGround(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        final WorldGenLevel level = context.m_159774_();
        final RandomSource random = context.m_225041_();
        final BlockPos origin = context.m_159777_();
        final int cx = origin.m_123341_();
        final int cz = origin.m_123343_();
        // Flatness is measured against origin Y, so surface heights within one block of it count
        // as level ground.
        final int centerGround = origin.m_123342_() - 1; // ground block below the origin

        // The spot needs nest ground at the center and flat, dry nest ground around it.
        if (!isNestGround(level.m_8055_(new BlockPos(cx, centerGround, cz)))) {
            return false;
        }
        for (int[] offset : FLATNESS_SAMPLES) {
            int x = cx + offset[0];
            int z = cz + offset[1];
            int height = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            BlockPos ground = new BlockPos(x, height - 1, z);
            // Each sample must be within one block of origin height and have no fluid at its
            // ground block.
            if (Math.abs(height - origin.m_123342_()) > 1
                    || !level.m_6425_(ground).m_76178_()
                    || !isNestGround(level.m_8055_(ground))) {
                return false;
            }
        }

        // Worked example for radius 3: floor below 2.4, rim 2.4 to 3.8, scatter 3.8 to 5.0.
        final int radius = 2 + random.m_188503_(2); // 2 or 3
        final int style = random.m_188503_(4); // selects the surrounding decoration palette
        final List<BlockPos> floor = new ArrayList<>();

        // The loop spans radius + 3 because the noisy distance can drop 0.4 below the true one, so
        // the radius + 2 cutoff can reach that far.
        for (int dx = -(radius + 3); dx <= radius + 3; dx++) {
            for (int dz = -(radius + 3); dz <= radius + 3; dz++) {
                // Slight noise on the radius edge keeps the rim irregular
                final double dist = Math.sqrt(dx * dx + dz * dz) + (random.m_188500_() - 0.5) * 0.8;
                if (dist > radius + 2.0) continue;
                int x = cx + dx;
                int z = cz + dz;
                int height = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                BlockPos ground = new BlockPos(x, height - 1, z);
                if (Math.abs(height - origin.m_123342_()) > 1
                        || !isNestGround(level.m_8055_(ground))) {
                    continue; // dips off the flat get left untouched
                }
                // Floor and rim tiles get three blocks cleared above them, so anything placed on
                // top has room.
                if (dist < radius - 0.6) {
                    // the nesting floor
                    level.m_7731_(ground, floorBlock(random), 2);
                    clearAbove(level, ground, 3);
                    floor.add(ground);
                } else if (dist < radius + 0.8) {
                    // the rim, partly raised by one block
                    level.m_7731_(ground, Blocks.f_50493_.m_49966_(), 2);
                    clearAbove(level, ground, 3);
                    // 55% of rim tiles get a raised block; the rest may get a plant.
                    if (random.m_188501_() < 0.55F) {
                        level.m_7731_(ground.m_7494_(), random.m_188499_()
                                ? Blocks.f_50546_.m_49966_() : Blocks.f_50493_.m_49966_(), 2);
                    } else {
                        decorate(level, ground.m_7494_(), random, style);
                    }
                } else if (random.m_188501_() < 0.35F) {
                    // scattered blocks just past the rim
                    level.m_7731_(ground, Blocks.f_50546_.m_49966_(), 2);
                }
            }
        }

        // Eggs: never at the hub, the resident sits there instead
        final BlockPos centerTile = new BlockPos(cx, centerGround, cz);
        List<BlockPos> candidates = new ArrayList<>(floor);
        // Removal does nothing if the hub tile failed the height check and never became floor.
        candidates.remove(centerTile);
        // The shuffle is seeded from the context random, so egg placement follows the same random
        // sequence as the rest of the nest.
        Collections.shuffle(candidates, new Random(random.m_188505_()));
        // One or two eggs, or none when the floor has no tile besides the hub.
        int eggs = Math.min(candidates.size(), 1 + random.m_188503_(2));
        BlockState egg = ModBlocks.TERRORBIRDEGG.get().m_49966_();
        List<BlockPos> eggTiles = new ArrayList<>();
        for (int i = 0; i < eggs; i++) {
            // The block above every floor tile was already cleared, so eggs need no space check.
            level.m_7731_(candidates.get(i).m_7494_(), egg, 2);
            eggTiles.add(candidates.get((i)));
        }

        // Style 2 scatters extra cover over some free floor tiles
        if (style == 2) {
            for (BlockPos tile : floor) {
                // Egg tiles and the hub are skipped so cover never lands on an egg or the
                // resident's spot.
                if (!eggTiles.contains(tile) && !tile.equals(centerTile)
                        && random.m_188501_() < 0.3F) {
                    BlockPos above = tile.m_7494_();
                    if (level.m_8055_(above).m_60795_()) {
                        level.m_7731_(above, Blocks.f_152543_.m_49966_(), 2);
                    }
                }
            }
        }

        // The resident parent stands at the hub of its nest
        final BlockPos nest = centerTile.m_7494_();
        TerrorBirdEntity bird = ModEntityTypes.TERRORBIRD.get().m_20615_(level.m_6018_());
        // If no entity is created, the nest stays without a resident but still counts as placed.
        if (bird != null) {
            bird.m_7678_(nest.m_123341_() + 0.5, nest.m_123342_(), nest.m_123343_() + 0.5,
                    random.m_188501_() * 360.0F, 0.0F);
            // The nest position is the tile above the hub, the same spot the bird stands on.
            bird.setNestPos(nest);
            bird.m_6518_(level, level.m_6436_(nest), MobSpawnType.STRUCTURE, null, null);
            bird.m_21530_();
            level.m_47205_(bird);
        }
        // Returns true once the ground checks pass, even if no egg or bird was placed.
        return true;
    }

    private static BlockState floorBlock(RandomSource random) {
        float roll = random.m_188501_();
        // Weights: 55%, 35%, 10%.
        if (roll < 0.55F) return Blocks.f_50493_.m_49966_();
        if (roll < 0.9F) return Blocks.f_50546_.m_49966_();
        return Blocks.f_152549_.m_49966_();
    }

    /** Replaces any non-air blocks up to the given height above the ground with air. */
    private static void clearAbove(WorldGenLevel level, BlockPos ground, int height) {
        for (int i = 1; i <= height; i++) {
            BlockPos pos = ground.m_6630_(i);
            if (!level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2); // AIR
            }
        }
    }

    /**
     * Puts a style-dependent plant on top of the rim, if the spot is free
     * and the plant can survive there.
     */
    private static void decorate(WorldGenLevel level, BlockPos pos, RandomSource random, int style) {
        if (!level.m_8055_(pos).m_60795_()) return;
        float roll = random.m_188501_();
        // Each style picks a plant by roll; null leaves the spot empty. For example, style 0 gives
        // 30%, 50%, or 20% nothing.
        BlockState state = switch (style) {
            case 0 -> roll < 0.3F ? Blocks.f_50035_.m_49966_()
                    : roll < 0.8F ? Blocks.f_50034_.m_49966_() : null;
            case 1 -> roll < 0.25F ? Blocks.f_50453_.m_49966_()
                    : roll < 0.55F ? Blocks.f_50036_.m_49966_() : null;
            case 2 -> roll < 0.35F ? Blocks.f_152543_.m_49966_()
                    : roll < 0.5F ? Blocks.f_50072_.m_49966_()
                    : roll < 0.7F ? Blocks.f_50035_.m_49966_() : null;
            default -> roll < 0.2F ? Blocks.f_50335_.m_49966_()
                    : roll < 0.6F ? Blocks.f_50034_.m_49966_() : null;
        };
        // The survival check keeps plants off spots where they could not stay.
        if (state == null || !state.m_60710_(level, pos)) return;
        level.m_7731_(pos, state, 2);
        // style 0 sometimes swaps the plant for a two-block one
        if (style == 0 && state.m_60713_(Blocks.f_50034_) && random.m_188501_() < 0.4F
                && level.m_8055_(pos.m_7494_()).m_60795_()) {
            DoublePlantBlock.m_153173_(level, Blocks.f_50359_.m_49966_(), pos, 2);
        }
    }
}
