// Stand-in for blaze3d's RenderSystem: keeps the render state that the console prints.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static boolean cull = true;
    public static boolean depthMask = true;
    public static ResourceLocation texture;

    public static void disableCull() {
        cull = false;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void setShaderTexture(int unit, ResourceLocation location) {
        texture = location;
    }
}
