// Stand-in for Minecraft's TextureManager: holds the particle atlas.
package net.minecraft.client.renderer.texture;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = Map.of(TextureAtlas.f_118260_, new TextureAtlas());

    public AbstractTexture m_118506_(ResourceLocation location) {
        // Other locations give null; the game's manager creates and registers a texture for them.
        return textures.get(location);
    }
}
