// Stand-in for Forge 47's IGuiOverlay, written for this project's build: only the members it calls.
package net.minecraftforge.client.gui.overlay;

@FunctionalInterface public interface IGuiOverlay {
    void render(ForgeGui gui, net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
