// Stand-in for Minecraft 1.20.1's ServerLevel, written for this project's build: only the members it calls.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level implements net.minecraft.world.level.WorldGenLevel {
}
