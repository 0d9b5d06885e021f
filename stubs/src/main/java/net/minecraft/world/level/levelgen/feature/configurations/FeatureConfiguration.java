// Stand-in for Minecraft 1.20.1's FeatureConfiguration, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
