// Stand-in for Forge 47's ForgeGui, written for this project's build: only the members it calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
    public ForgeGui(Minecraft mc) {
    }
}
