// Stand-in for Minecraft 1.20.1's Font, written for this project's build: only the members it calls.
package net.minecraft.client.gui;

public class Font {
    /** Stand-in: no glyphs are loaded, every character is 6 pixels wide. */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
