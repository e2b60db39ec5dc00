/*
 * Registers three particle types in the epicfight_awaken namespace through one deferred register:
 * a simple type and two types whose options are EFACustomBladeTrailsOptions. The two option types
 * differ only in name. Each is an anonymous ParticleType that is given the shared deserializer and
 * returns a codec built for itself.
 */
package net.evvavo.ef_awaken.particle;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.evvavo.ef_awaken.particle.blade.EFACustomBladeTrailsOptions;

import org.jetbrains.annotations.NotNull;

public class EFAParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister
            .create(ForgeRegistries.PARTICLE_TYPES, "epicfight_awaken");

    /**
     * Passes true to the SimpleParticleType constructor, while the two option types below pass
     * false as their first argument.
     */
    public static final RegistryObject<SimpleParticleType> SWORD_ARROW_TRAIL
            = PARTICLE_TYPES.register("sword_arrow_trail", () -> new SimpleParticleType(true));

    public static final RegistryObject<ParticleType<EFACustomBladeTrailsOptions>> BLOOD_BLADE = PARTICLE_TYPES
            .register("blood_blade", () -> new ParticleType<EFACustomBladeTrailsOptions>(false, EFACustomBladeTrailsOptions.DESERIALIZER) {
                @NotNull
                public Codec<EFACustomBladeTrailsOptions> m_7652_() {
                    // Passing this ties the codec to this exact type, so BLOOD_BLADE and
                    // WHITE_BLADE each get their own codec instead of sharing one.
                    return EFACustomBladeTrailsOptions.codec(this);
                }
            });

    public static final RegistryObject<ParticleType<EFACustomBladeTrailsOptions>> WHITE_BLADE = PARTICLE_TYPES
            .register("white_blade", () -> new ParticleType<EFACustomBladeTrailsOptions>(false, EFACustomBladeTrailsOptions.DESERIALIZER) {
                @NotNull
                public Codec<EFACustomBladeTrailsOptions> m_7652_() {
                    return EFACustomBladeTrailsOptions.codec(this);
                }
            });
}
