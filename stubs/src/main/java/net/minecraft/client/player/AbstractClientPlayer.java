// Stand-in for Minecraft 1.20.1's AbstractClientPlayer, written for this project's build: only the members it calls.
package net.minecraft.client.player;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
}
