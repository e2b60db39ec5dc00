// Stand-in for Minecraft's GuiGraphics: records the text and images drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Console;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Console.print(String.format("[gui] image %s at (%d, %d) %dx%d", texture, x, y, width, height));
    }

    /**
     * Logs the text instead of drawing it, ignoring color and shadow.
     */
    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        Console.print(String.format("[gui] text \"%s\" at (%.1f, %.1f)", text, x, y));
        return (int) x + font.m_92895_(text);
    }
}
