/*
 * Draws a client-only ribbon behind a thrown blade. Each tick the particle looks up the blade by
 * entity id, moves itself to the blade and records its last TRAIL_LENGTH positions, then renders
 * one quad between each pair of stored points. It removes itself as soon as the blade can no
 * longer be found or has been removed, which is how it ends.
 */
package net.evvavo.ef_awaken.particle.swordarrow;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.evvavo.ef_awaken.particle.rendertype.EFAParticleRenderType;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class SwordArrowTrailParticle extends Particle {
    //拖尾保留的位置数
    private static final int TRAIL_LENGTH = 8;
    private final int entityID;
    private final List<Vec3> trail = new ArrayList<>();
    //带状四边形取粒子图集中的一个精灵
    private final TextureAtlasSprite sprite = ((TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(TextureAtlas.f_118260_)).m_118316_(ResourceLocation.fromNamespaceAndPath("epicfight_awaken", "sword_arrow_trail"));

    public SwordArrowTrailParticle(ClientLevel level, int entityID) {
        super(level, 0.0, 0.0, 0.0);
        this.entityID = entityID;
        // The lifetime is set as high as an int goes so that age never ends the particle; follow()
        // removing it once the blade is gone is what ends it.
        this.f_107225_ = Integer.MAX_VALUE;
        // follow() is called once here so the first position is stored and a missing blade ends
        // the particle at once.
        this.follow();
    }

    //跟随飞刃，实体消失时移除自己
    private void follow() {
        Entity entity = this.f_107208_.m_6815_(entityID);
        if (entity == null || entity.m_213877_()) {
            this.m_107274_();
            return;
        }
        this.f_107212_ = entity.m_20185_();
        this.f_107213_ = entity.m_20186_();
        this.f_107214_ = entity.m_20189_();
        trail.add(entity.m_20182_());
        // The oldest point is dropped first, so the list holds at most the newest eight positions,
        // ordered from oldest to newest.
        if (trail.size() > TRAIL_LENGTH) {
            trail.remove(0);
        }
    }

    @Override
    public void m_5989_() {
        // The previous-position fields take the current ones before follow() moves the particle,
        // so interpolation between ticks runs from last tick's position to this one.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.follow();
    }

    //沿拖尾位置画竖直的带状四边形
    @Override
    public void m_5744_(@NotNull VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        // The loop starts at 1 because each segment needs its previous point; with fewer than two
        // stored positions nothing is drawn.
        for (int i = 1; i < trail.size(); i++) {
            Vec3 from = trail.get(i - 1).m_82546_(cam);
            Vec3 to = trail.get(i).m_82546_(cam);
            // The half-height grows with the segment's index, so older segments are thinner: with
            // eight points the first is 0.0125 and the seventh 0.0875 above and below the line.
            float width = 0.1F * i / trail.size();
            // Vertices are relative to the camera and use the stored tick positions without
            // partialTicks. Each segment uses the sprite's texture bounds, one u edge at the older
            // point and the other at the newer, so the whole sprite stretches over every segment.
            consumer.m_5483_(from.f_82479_, from.f_82480_ - width, from.f_82481_).m_7421_(sprite.m_118409_(), sprite.m_118412_()).m_85950_(0.6F, 0.1F, 0.8F, 1.0F).m_85969_(this.m_6355_(partialTicks)).m_5752_();
            consumer.m_5483_(from.f_82479_, from.f_82480_ + width, from.f_82481_).m_7421_(sprite.m_118409_(), sprite.m_118411_()).m_85950_(0.6F, 0.1F, 0.8F, 1.0F).m_85969_(this.m_6355_(partialTicks)).m_5752_();
            consumer.m_5483_(to.f_82479_, to.f_82480_ + width, to.f_82481_).m_7421_(sprite.m_118410_(), sprite.m_118411_()).m_85950_(0.6F, 0.1F, 0.8F, 1.0F).m_85969_(this.m_6355_(partialTicks)).m_5752_();
            consumer.m_5483_(to.f_82479_, to.f_82480_ - width, to.f_82481_).m_7421_(sprite.m_118410_(), sprite.m_118412_()).m_85950_(0.6F, 0.1F, 0.8F, 1.0F).m_85969_(this.m_6355_(partialTicks)).m_5752_();
        }
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        // Culling is off, so the vertical band shows from both sides.
        return EFAParticleRenderType.PARTICLE_SHEET_OPAQUE_NO_CULL;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle m_6966_(@NotNull SimpleParticleType type, @NotNull ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            // the arrow's entity id is packed into x
            return new SwordArrowTrailParticle(level, (int) Double.doubleToLongBits(x));
        }
    }
}
