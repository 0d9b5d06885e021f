// Stand-in for Minecraft 1.20.1's LocalPlayer, written for this project's build: only the members it calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends AbstractClientPlayer {
    /** Null means not connected (Minecraft.m_91403_ then answers null). */
    public ClientPacketListener f_108617_ = new ClientPacketListener();

    /** Stand-in constructor: the host pairs it with a server player of the same id. */
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
