// Stand-in for Minecraft 1.20.1's TextureSheetParticle, written for this project's build: only the members it calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void m_108337_(TextureAtlasSprite sprite) {
        f_108321_ = sprite;
    }

    protected float m_5970_() {
        return f_108321_.m_118409_();
    }

    protected float m_5952_() {
        return f_108321_.m_118410_();
    }

    protected float m_5951_() {
        return f_108321_.m_118411_();
    }

    protected float m_5950_() {
        return f_108321_.m_118412_();
    }

    public void m_108335_(SpriteSet sprites) {
        m_108337_(sprites.m_213979_(f_107223_));
    }

}
