// Stand-in for Forge 47's MinecraftForge, written for this project's build: only the members it calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
