// Stand-in for Minecraft 1.20.1's Level, written for this project's build: only the members it calls.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
}
