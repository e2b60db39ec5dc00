// Stand-in for Minecraft's RenderType: a named batch and the vertex format it takes.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, List<String> format) {
    public static RenderType m_110504_() {
        return new RenderType("lines", List.of("position", "color", "normal"));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull " + texture, List.of("position", "color", "uv", "overlay", "light", "normal"));
    }
}
