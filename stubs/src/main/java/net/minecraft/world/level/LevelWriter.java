// Stand-in for Minecraft 1.20.1's LevelWriter, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity breaker, int depth);

    default boolean m_46961_(BlockPos pos, boolean drop) { return m_7740_(pos, drop, null, 512); }
    default boolean m_7967_(Entity entity) { return false; }
}
