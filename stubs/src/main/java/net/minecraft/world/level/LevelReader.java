// Stand-in for Minecraft 1.20.1's LevelReader, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends CollisionGetter {
    boolean m_5776_();
    int m_6924_(Heightmap.Types type, int x, int z);
    Holder<Biome> m_204166_(BlockPos pos);
    int m_7445_();

    default boolean m_46749_(BlockPos pos) { return true; }
    default boolean m_46805_(BlockPos pos) { return true; }
    // stand-in: open sky above the highest motion-blocking block, no block light
    default boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()); }
    default int m_45524_(BlockPos pos, int darken) { return m_45527_(pos) ? Math.max(0, 15 - darken) : 0; }
}
