/*
 * Draws a flat textured square, oriented by yaw, pitch and roll, that can follow an entity.
 * initFromOptions stores the entity id, offset, scale range and angles. m_5989_ shifts the stored
 * position pair each tick and reloads the current one from the entity's position plus offset.
 * m_5744_ builds the quad from those angles, with a half edge from m_5902_. When no entity is
 * found for the id, rendering interpolates the two stored positions instead. Subclasses change
 * f_107225_, the scale curve or m_6355_, and their Providers call initFromOptions right after
 * construction.
 */
package net.evvavo.ef_awaken.particle.blade;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.evvavo.ef_awaken.particle.rendertype.EFAParticleRenderType;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class CommonBladeParticle extends TextureSheetParticle {

    /**
     * Kept so m_108339_ can be re-run with it on every tick, not just in the constructor.
     */
    protected final SpriteSet sprites;
    /**
     * Looked up in f_107208_ on every tick and every frame, so an id with no entity just switches
     * to the stored positions.
     */
    protected int entityID;
    /**
     * Only assigned by initFromOptions; it is added to the entity's position in both the tick and
     * the render.
     */
    protected Vec3 offset;
    /**
     * Bounds given to the size curve in m_5902_; the size is a half edge, so the quad spans twice
     * it.
     */
    protected float startScale;
    protected float endScale;
    /**
     * In radians, since the Providers convert option degrees before calling initFromOptions.
     */
    protected float yaw;
    protected float pitch;

    public CommonBladeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites){
        super(level, x, y, z, xd, yd, zd);
        this.f_107226_ = 0.0F;
        this.sprites = sprites;
        this.m_108339_(sprites);
    }

    @Override
    public float m_5902_(float pScaleFactor) {
        // Ratio of f_107224_ plus the partial tick to f_107225_; e.g. with 6 as f_107225_, 3 and
        // 0.5 give 3.5 / 6 ≈ 0.583.
        float lerp = ((float) this.f_107224_ + pScaleFactor) / (float) this.f_107225_;
        lerp = Mth.m_14036_(lerp, 0.0F, 1.0F);
        return Mth.m_14179_(lerp, startScale, endScale);
    }

    @Override
    public int  m_6355_(float partialTick) {
        // Equals 15 << 20 | 15 << 4; used as the per-vertex value for m_85969_ in the render.
        return 15728880;
    }

    /**
     * Must run before the first tick or render, because both read entityID and offset. Roll goes
     * into f_107231_, which the render uses as the roll angle.
     */
    public void initFromOptions(int entityID, Vec3 offset, float startScale, float endScale, float yaw, float pitch, float roll) {
        this.entityID = entityID;
        this.offset = offset;
        this.startScale = startScale;
        this.endScale = endScale;
        this.yaw = yaw;
        this.pitch = pitch;
        this.f_107231_ = roll;
    }

    @Override
    public void  m_5744_(@NotNull VertexConsumer consumer, Camera camera, float partialTicks) {
        // Every vertex coordinate is taken relative to this camera position.
        Vec3 cam = camera.m_90583_();
        Entity e = this.f_107208_.m_6815_(entityID);
        float x;
        float y;
        float z;
        // With an entity found, the quad tracks its partial-tick position plus offset every frame.
        // Otherwise it interpolates the position pair that m_5989_ maintains.
        if (e != null) {
            Vec3 base = e.m_20318_(partialTicks).m_82549_(offset);
            x = (float) ((float) base.f_82479_ - cam.f_82479_);
            y = (float) ((float) base.f_82480_ - cam.f_82480_);
            z = (float) ((float) base.f_82481_ - cam.f_82481_);
        } else {
            x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
            y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
            z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);
        }

        float size = this.m_5902_(partialTicks);
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        // Yaw / Pitch 方向向量
        Vector3f forward = new Vector3f((float) -Math.sin(yaw), 0f, (float) Math.cos(yaw));
        // right is horizontal and perpendicular to forward: their dot product, -sin·cos + cos·sin,
        // is 0. With yaw 0, forward is (0,0,1) and right is (1,0,0).
        Vector3f right = new Vector3f((float) Math.cos(yaw), 0f, (float) Math.sin(yaw));
        Vector3f up = new Vector3f(0f, 1f, 0f);

        // Pitch 旋转
        Quaternionf pitchQuat = new Quaternionf().fromAxisAngleRad(right, pitch);
        // Only forward and up turn about right, so right is unchanged and the three axes stay
        // perpendicular.
        forward.rotate(pitchQuat);
        up.rotate(pitchQuat);

        // Roll 旋转（绕最终前轴）
        Quaternionf rollQuat = new Quaternionf().fromAxisAngleRad(forward, this.f_107231_);
        right.rotate(rollQuat);
        up.rotate(rollQuat);

        // 位于 right/forward 平面内的四个顶点，半边长为 size
        double[] vx = new double[]{ -size, -size,  size,  size };
        double[] vy = new double[]{  0.0,  0.0,   0.0,   0.0 };
        double[] vz = new double[]{ -size,  size,  size, -size };

        for(int i = 0; i < 4; i++) {
            double dx = vx[i], dy = vy[i], dz = vz[i];
            double rx = x + dx * right.x() + dy * up.x() + dz * forward.x();
            double ry = y + dx * right.y() + dy * up.y() + dz * forward.y();
            double rz = z + dx * right.z() + dy * up.z() + dz * forward.z();

            // Per vertex: 0 → (u0,v1), 1 → (u0,v0), 2 → (u1,v0), 3 → (u1,v1), so the sprite covers
            // the square once.
            float u = (i == 0 || i == 1) ? u0 : u1;
            float v = (i == 0 || i == 3) ? v1 : v0;

            consumer.m_5483_((float) rx, (float) ry, (float) rz)
                    .m_7421_(u, v)
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    @Override
    public void  m_5989_() {
        // Current is copied to previous before any update, so the render's fallback interpolates
        // from last tick's position to this tick's.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        Entity e = this.f_107208_.m_6815_(entityID);
        // Without an entity the current position is left as it was.
        if (e != null) {
            Vec3 base = e.m_20182_().m_82549_(offset);
            this.f_107212_ = base.f_82479_;
            this.f_107213_ = base.f_82480_;
            this.f_107214_ = base.f_82481_;
        }
        // The comparison sees f_107224_ before its increment. With 6 as f_107225_, m_107274_ runs
        // on the tick where the counter already equals 6; on earlier ticks m_108339_(sprites) runs
        // again instead.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }else {
            this.m_108339_(sprites);
        }
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return EFAParticleRenderType.PARTICLE_SHEET_OPAQUE_NO_CULL;
    }

}
