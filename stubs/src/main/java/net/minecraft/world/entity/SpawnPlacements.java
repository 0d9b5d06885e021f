// Stand-in for Minecraft 1.20.1's SpawnPlacements, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> f_21750_ = new HashMap<>();

    // stand-in only: what Forge's SpawnPlacementRegisterEvent writes through (vanilla's register is private)
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        f_21750_.put(type, new Data(heightmap, placement, predicate));
    }

    // stand-in only: whether a rule is registered for the type, for the host and tests
    public static boolean has(EntityType<?> type) {
        return f_21750_.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = f_21750_.get(type);
        return data == null || ((SpawnPredicate<T>) data.f_21769_).m_217080_(type, level, reason, pos, random);
    }

    record Data(Heightmap.Types f_21767_, Type f_21768_, SpawnPredicate<?> f_21769_) {}

    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
