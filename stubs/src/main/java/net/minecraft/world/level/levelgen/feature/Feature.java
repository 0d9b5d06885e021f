// Stand-in for Minecraft 1.20.1's Feature, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen.feature;

public abstract class Feature<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
}
