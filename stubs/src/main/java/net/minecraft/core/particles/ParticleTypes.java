// Stand-in for Minecraft's ParticleTypes (the ones the mods name).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(false);
}
