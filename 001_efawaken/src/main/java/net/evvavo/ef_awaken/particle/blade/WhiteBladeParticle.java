/*
 * A blade particle that keeps CommonBladeParticle's tick and render. It sets f_107225_ to 8 and
 * reshapes m_5902_ into two linear pieces, so the size changes fast over the first third and
 * slowly afterwards. Its Provider builds one from EFACustomBladeTrailsOptions.
 */
package net.evvavo.ef_awaken.particle.blade;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class WhiteBladeParticle extends CommonBladeParticle {
    public WhiteBladeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd, sprites);
        // Overrides the base value after super(...); both this class's ratio and the base tick's
        // end check use it.
        this.f_107225_ = 8;
    }

    @Override
    public float m_5902_(float pScaleFactor) {
        // Same ratio as the base class before remapping; e.g. f_107224_ 2 and partial tick 0.5
        // give 2.5 / 8 = 0.3125.
        float lerp = ((float) this.f_107224_ + pScaleFactor) / (float) this.f_107225_;
        lerp = Mth.m_14036_(lerp, 0.0F, 1.0F);
        // 前1/3时间增长到70%，其余时间增长到endScale
        if (lerp < 0.33333334F) { // 1/3 的时间
            lerp = lerp / 0.33333334F * 0.7F; // 从0到0.7
        } else {
            // A ratio of 1 gives 0.7 + 0.3 × 1 = 1.0, so the remapped value still spans the full
            // 0..1 range.
            lerp = 0.7F + 0.3F * ((lerp - 0.33333334F) / 0.6666667F); // 从0.7到1.0
        }
        return Mth.m_14179_(lerp, startScale, endScale);
    }

    @OnlyIn(Dist.CLIENT)
    public record Provider(SpriteSet sprites) implements ParticleProvider<EFACustomBladeTrailsOptions> {
        @Override
        public Particle m_6966_(EFACustomBladeTrailsOptions options, @NotNull ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            // Velocity arguments are dropped, and the option angles are converted to radians
            // before initFromOptions stores them.
            WhiteBladeParticle particle = new WhiteBladeParticle(level, x, y, z, 0.0, 0.0, 0.0, sprites);
            particle.initFromOptions(options.getEntityID(), options.getOffset(), options.getStartScale(), options.getEndScale(), (float) Math.toRadians(options.getYaw()), (float) Math.toRadians(options.getPitch()), (float) Math.toRadians(options.getRoll()));
            return particle;
        }
    }
}
