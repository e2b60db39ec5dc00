/*
 * Renders the grappling hook as a flat textured square at the entity's origin plus a dark line to
 * its owner, then hands over to the base renderer.
 */
package net.evvavo.ef_awaken.projectile.hook;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class GrapplingHookRenderer extends EntityRenderer<GrapplingHook> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("epicfight_awaken", "textures/entity/grappling_hook.png");

    public GrapplingHookRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(GrapplingHook pEntity, float pEntityYaw, float partialTicks, PoseStack pMatrixStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        //钩爪本体
        PoseStack.Pose pose = pMatrixStack.m_85850_();
        VertexConsumer hook = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));
        float size = 0.25F;
        // This is a 0.5-wide square in the current pose with no extra rotation; the uv choice
        // below puts v = 1 at negative y, so the texture's bottom edge sits at the bottom of the
        // square.
        float[][] corners = {{-size, -size}, {-size, size}, {size, size}, {size, -size}};
        for (float[] corner : corners) {
            hook.m_252986_(pose.m_252922_(), corner[0], corner[1], 0.0F).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(corner[0] < 0 ? 0.0F : 1.0F, corner[1] < 0 ? 1.0F : 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(pPackedLight).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        }
        //从钩爪连到主人的绳索
        Entity owner = pEntity.m_19749_();
        // Without an owner, only the hook itself is drawn.
        if (owner != null) {
            // Both ends use positions interpolated with partialTicks, and the vector is relative
            // to the hook because the pose is already at the hook; the line ends at 70% of the
            // owner's height.
            Vec3 toOwner = owner.m_20318_(partialTicks).m_82549_(new Vec3(0.0, owner.m_20206_() * 0.7, 0.0)).m_82546_(pEntity.m_20318_(partialTicks));
            // The line render type takes the direction as each vertex's normal, so both vertices
            // carry the same unit vector.
            Vec3 normal = toOwner.m_82541_();
            VertexConsumer rope = pBuffer.m_6299_(RenderType.m_110504_());
            rope.m_252986_(pose.m_252922_(), 0.0F, 0.0F, 0.0F).m_85950_(0.1F, 0.1F, 0.1F, 1.0F).m_252939_(pose.m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
            rope.m_252986_(pose.m_252922_(), (float) toOwner.f_82479_, (float) toOwner.f_82480_, (float) toOwner.f_82481_).m_85950_(0.1F, 0.1F, 0.1F, 1.0F).m_252939_(pose.m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
        }
        super.m_7392_(pEntity, pEntityYaw, partialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull GrapplingHook pEntity) {
        return TEXTURE;
    }
}
