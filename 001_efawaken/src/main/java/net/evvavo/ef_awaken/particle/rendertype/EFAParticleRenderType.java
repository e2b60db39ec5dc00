/*
 * Wraps the vanilla opaque particle sheet in one render type whose setup and finish steps bracket
 * the batch. Setup switches face culling off and then delegates to vanilla. Finish delegates to
 * vanilla and then switches culling back on.
 */
package net.evvavo.ef_awaken.particle.rendertype;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EFAParticleRenderType {
    //不透明粒子图集，关闭背面剔除，刃片两面可见
    public static final ParticleRenderType PARTICLE_SHEET_OPAQUE_NO_CULL = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            // Culling is switched off before the vanilla setup so that every particle queued under
            // this type is drawn without it.
            RenderSystem.disableCull();
            ParticleRenderType.PARTICLE_SHEET_OPAQUE.m_6505_(builder, textureManager);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            ParticleRenderType.PARTICLE_SHEET_OPAQUE.m_6294_(tesselator);
            // Culling comes back on only after the vanilla step has run. Swapping these two lines
            // would draw the batch culled, and dropping this line would leave culling off for
            // whatever renders next.
            RenderSystem.enableCull();
        }

        @Override
        public String toString() {
            return "PARTICLE_SHEET_OPAQUE_NO_CULL";
        }
    };
}
