/*
 * A blade particle that reuses CommonBladeParticle's placement, ticking and scaling. It differs
 * only in the value it sets for f_107225_ and in what m_6355_ returns. Its Provider builds one
 * from EFACustomBladeTrailsOptions.
 */
package net.evvavo.ef_awaken.particle.blade;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BloodBladeParticle extends CommonBladeParticle{
    public BloodBladeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd, sprites);
        // Set after super(...), so this 6 replaces whatever the base constructor left. The base
        // tick's end check and the ratio in m_5902_ both divide by or compare against it.
        this.f_107225_ = 6;
    }

    @Override
    public int  m_6355_(float partialTick) {
        // Evaluates to 14680064 | 224 | 14 = 14680302, in place of the base class's 15728880. The
        // render passes this to m_85969_ for all four vertices.
        return 14 << 20 | 14 << 4 | 14;
    }

    @OnlyIn(Dist.CLIENT)
    public record Provider(SpriteSet sprites) implements ParticleProvider<EFACustomBladeTrailsOptions> {
        @Override
        public Particle  m_6966_(EFACustomBladeTrailsOptions options, @NotNull ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            // The incoming velocity arguments are dropped and zeros passed. The option angles go
            // through Math.toRadians because the render feeds them straight into Math.sin,
            // Math.cos and axis-angle quaternions.
            BloodBladeParticle particle = new BloodBladeParticle(level, x, y, z, 0.0, 0.0, 0.0, sprites);
            particle.initFromOptions(options.getEntityID(), options.getOffset(), options.getStartScale(), options.getEndScale(), (float) Math.toRadians(options.getYaw()),(float) Math.toRadians(options.getPitch()),(float) Math.toRadians(options.getRoll()));
            return particle;
        }
    }
}
