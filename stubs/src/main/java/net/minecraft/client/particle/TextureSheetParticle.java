// Stand-in for Minecraft's TextureSheetParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public void m_108339_(SpriteSet sprites) {
        if (!removed) sprite = sprites.m_5819_(f_107224_, f_107225_);
    }

    @Override
    protected float m_5970_() {
        return sprite.m_118409_();
    }

    @Override
    protected float m_5952_() {
        return sprite.m_118410_();
    }

    @Override
    protected float m_5951_() {
        return sprite.m_118411_();
    }

    @Override
    protected float m_5950_() {
        return sprite.m_118412_();
    }
}
