// Stand-in for Minecraft 1.20.1's GuiGraphics, written for this project's build: only the members it calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Stand-in only: what got drawn, in order. */
    public record Text(String text, int x, int y, int color) {}
    public final List<Text> texts = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }
}
