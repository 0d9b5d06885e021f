// Stand-in for Minecraft 1.20.1's ClientLevel, written for this project's build: only the members it calls.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
}
