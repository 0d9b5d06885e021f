// Stand-in for Minecraft 1.20.1's AbstractClientPlayer, written for this project's build: only the members it calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

// stand-in: no GameProfile or player info; game mode as the server player's stand-in reads it
public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level) {
        super(level, BlockPos.f_121853_, 0.0F);
    }

    @Override public boolean m_5833_() { return false; }
    @Override public boolean m_7500_() { return m_150110_().f_35937_; }
}
