// Stand-in for Minecraft 1.20.1's LevelAccessor, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public interface LevelAccessor extends EntityGetter, LevelReader, LevelWriter {
    DifficultyInstance m_6436_(BlockPos pos);
    void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context);

    default void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) { m_214171_(event, Vec3.m_82512_(pos), context); }
}
