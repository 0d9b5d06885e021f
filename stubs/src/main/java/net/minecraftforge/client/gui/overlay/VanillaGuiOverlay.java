// Stand-in for Forge 47's VanillaGuiOverlay, written for this project's build: only the members it calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair"), HOTBAR("hotbar"), CHAT_PANEL("chat_panel");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id) {
        this.id = new ResourceLocation("minecraft", id);
    }

    public ResourceLocation id() {
        return id;
    }
}
