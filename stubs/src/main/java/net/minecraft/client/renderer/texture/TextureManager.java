// Stand-in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public static final ResourceLocation LOCATION_PARTICLES = ResourceLocation.parse("textures/atlas/particles.png");
}
