// Stand-in for Minecraft 1.20.1's ServerPlayer, written for this project's build: only the members it calls.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
