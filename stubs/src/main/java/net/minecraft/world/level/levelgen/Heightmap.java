// Stand-in for Minecraft 1.20.1's Heightmap, written for this project's build: only the members it calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

/**
 * MOTION_BLOCKING_NO_LEAVES shares MOTION_BLOCKING's test here, while vanilla's also rejects leaf
 * blocks.
 */
public class Heightmap {
    public static final Predicate<BlockState> f_64230_ = s -> s.m_280555_() || !s.m_60819_().m_76178_();

    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(BlockState::m_280555_), OCEAN_FLOOR(BlockState::m_280555_),
        MOTION_BLOCKING(f_64230_), MOTION_BLOCKING_NO_LEAVES(f_64230_);

        private final Predicate<BlockState> f_64274_;

        Types(Predicate<BlockState> isOpaque) { this.f_64274_ = isOpaque; }
        public Predicate<BlockState> m_64299_() { return f_64274_; }
    }
}
