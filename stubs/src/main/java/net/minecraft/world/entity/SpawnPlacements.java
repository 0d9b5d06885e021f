// Stand-in for Minecraft 1.20.1's SpawnPlacements, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public class SpawnPlacements {
    public enum Type {}
    @FunctionalInterface public interface SpawnPredicate<T extends Entity> { boolean m_217080_(EntityType<T> type, net.minecraft.world.level.ServerLevelAccessor level, MobSpawnType spawnType, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random); }
}
