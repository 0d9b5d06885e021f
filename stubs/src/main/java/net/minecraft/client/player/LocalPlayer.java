// Stand-in for Minecraft 1.20.1's LocalPlayer, written for this project's build: only the members it calls.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.client.player.AbstractClientPlayer {
}
