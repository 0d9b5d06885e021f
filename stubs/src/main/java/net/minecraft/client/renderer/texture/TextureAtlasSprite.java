// Stand-in for Minecraft 1.20.1's TextureAtlasSprite, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.texture;

/** Stand-in: no atlas is loaded; every sprite spans the whole texture. */
public class TextureAtlasSprite {
    public float m_118409_() { return 0; }
    public float m_118410_() { return 1; }
    public float m_118411_() { return 0; }
    public float m_118412_() { return 1; }
}
