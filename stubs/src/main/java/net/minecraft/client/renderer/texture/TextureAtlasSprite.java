// Stand-in for Minecraft's TextureAtlasSprite: a named region of the atlas (getU0, getU1, getV0, getV1).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name, float m_118409_, float m_118410_, float m_118411_, float m_118412_) {
}
