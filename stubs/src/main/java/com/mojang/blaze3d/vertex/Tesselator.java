// Stand-in for blaze3d's Tesselator: ending a batch prints what was drawn and in which state.
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.server.Console;

public class Tesselator {
    private final BufferBuilder builder = new BufferBuilder(List.of("position", "uv", "color", "light"));

    public BufferBuilder getBuilder() {
        return builder;
    }

    /**
     * Prints the batch to the console instead of drawing it, unlike blaze3d.
     */
    public void m_85914_() {
        StringBuilder sb = new StringBuilder(String.format("[render] %d vertices, texture %s, cull %s", builder.vertices.size(), RenderSystem.texture, RenderSystem.cull ? "on" : "off"));
        for (float[] v : builder.vertices) sb.append(String.format("%n  (%.2f, %.2f, %.2f) uv (%.2f, %.2f) light %d", v[0], v[1], v[2], v[3], v[4], (int) v[9]));
        Console.print(sb.toString());
    }
}
