// Stand-in for Minecraft 1.20.1's ServerPlayer, written for this project's build: only the members it calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

// Game mode stand-in: creative is the abilities' instabuild flag; never a spectator.
public class ServerPlayer extends Player {
    // stand-in: no server or GameProfile
    public ServerPlayer(ServerLevel level) { super(level, BlockPos.f_121853_, 0.0F); }

    @Override public boolean m_5833_() { return false; }
    @Override public boolean m_7500_() { return m_150110_().f_35937_; }
}
