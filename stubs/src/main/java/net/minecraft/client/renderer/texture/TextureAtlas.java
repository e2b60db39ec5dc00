// Stand-in for Minecraft's TextureAtlas: the particle atlas: the missing sprite, then one 16th by 16th cell a sprite whose texture is on the classpath, in the order asked.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation f_118260_ = ResourceLocation.parse("textures/atlas/particles.png");
    private static final ResourceLocation MISSING = ResourceLocation.parse("missingno");
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>(Map.of(MISSING, new TextureAtlasSprite(MISSING, 0.0F, 1 / 16.0F, 0.0F, 1 / 16.0F)));

    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        boolean found = TextureAtlas.class.getClassLoader().getResource("assets/" + name.namespace() + "/textures/particle/" + name.path() + ".png") != null;
        // Sprites get cells lazily in request order, 16 per row, unlike Minecraft's atlas stitched
        // at load.
        return sprites.computeIfAbsent(found ? name : MISSING, key -> {
            int i = sprites.size();
            return new TextureAtlasSprite(key, i % 16 / 16.0F, (i % 16 + 1) / 16.0F, i / 16 / 16.0F, (i / 16 + 1) / 16.0F);
        });
    }
}
