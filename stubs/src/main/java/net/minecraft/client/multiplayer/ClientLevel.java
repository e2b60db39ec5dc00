// Stand-in for Minecraft's ClientLevel: particles added here go to the particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.Console;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientLevel extends Level {
    @Override
    public boolean m_5776_() {
        return true;
    }

    /**
     * Passes each particle straight to the engine, skipping the distance and particle-setting
     * checks Minecraft applies.
     */
    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Console.print(String.format("[particle] %s at (%.2f, %.2f, %.2f) client", ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()), x, y, z));
        Minecraft.m_91087_().particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
