// Stand-in for Minecraft's RenderType: a named batch.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name) {
    public static RenderType m_110504_() {
        return new RenderType("lines");
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull " + texture);
    }
}
