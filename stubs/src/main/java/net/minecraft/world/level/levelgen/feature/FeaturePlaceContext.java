// Stand-in for Minecraft 1.20.1's FeaturePlaceContext, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen.feature;

public class FeaturePlaceContext<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
}
