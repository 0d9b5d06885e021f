// Stand-in for Minecraft 1.20.1's LevelAccessor, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public interface LevelAccessor extends EntityGetter, LevelReader, LevelWriter {
    long m_8044_();
    DifficultyInstance m_6436_(BlockPos pos);
    RandomSource m_213780_();
    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context);

    default void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) { m_214171_(event, Vec3.m_82512_(pos), context); }
    default void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) { m_220407_(event, pos, new GameEvent.Context(entity, null)); }
}
