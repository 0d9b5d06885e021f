// Stand-in for Minecraft 1.20.1's GuiGraphics, written for this project's build: only the members it calls.
package net.minecraft.client.gui;

public class GuiGraphics {
}
