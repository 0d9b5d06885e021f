// Stand-in for Minecraft 1.20.1's FeaturePlaceContext, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Keeps the top feature, generator and config, but unlike vanilla it exposes only the level,
 * random and origin.
 */
public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final Optional<ConfiguredFeature<?, ?>> f_190927_;
    private final WorldGenLevel f_159765_;
    private final ChunkGenerator f_159766_;
    private final RandomSource f_159767_;
    private final BlockPos f_159768_;
    private final FC f_159769_;

    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> top, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin, FC config) {
        this.f_190927_ = top; this.f_159765_ = level; this.f_159766_ = generator; this.f_159767_ = random; this.f_159768_ = origin; this.f_159769_ = config;
    }

    public WorldGenLevel m_159774_() { return f_159765_; }
    public RandomSource m_225041_() { return f_159767_; }
    public BlockPos m_159777_() { return f_159768_; }
}
