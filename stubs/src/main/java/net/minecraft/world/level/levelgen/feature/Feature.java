// Stand-in for Minecraft 1.20.1's Feature, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> f_65781_;

    public Feature(Codec<FC> codec) { this.f_65781_ = codec; }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
