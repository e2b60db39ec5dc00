// Stand-in for Epic Fight's particles.
package yesman.epicfight.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "epicfight");
    public static final RegistryObject<HitParticleType> HIT_BLADE = PARTICLES.register("blade", HitParticleType::new);
    public static final RegistryObject<HitParticleType> HIT_BLUNT = PARTICLES.register("blunt", HitParticleType::new);
    public static final RegistryObject<SimpleParticleType> WHITE_AFTERIMAGE = PARTICLES.register("white_afterimage", () -> new SimpleParticleType(true));
}
