// Stand-in for Minecraft 1.20.1's ClientPacketListener, written for this project's build: only the members it calls.
package net.minecraft.client.multiplayer;

/** Stand-in: no network, its presence only says "connected". */
public class ClientPacketListener {
}
