// Stand-in for Minecraft 1.20.1's ServerLevelAccessor, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();

    default void m_47205_(Entity entity) { m_7967_(entity); for (Entity p : entity.m_20197_()) m_47205_(p); }
}
