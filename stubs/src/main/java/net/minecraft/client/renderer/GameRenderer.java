// Stand-in for Minecraft 1.20.1's GameRenderer, written for this project's build: only the members it calls.
package net.minecraft.client.renderer;

public class GameRenderer {
}
