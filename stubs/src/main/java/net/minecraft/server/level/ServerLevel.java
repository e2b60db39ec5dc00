// Stand-in for Minecraft's ServerLevel: entities added here are mirrored on the client level.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.Console;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * Also spawns a copy with the same id directly on the client level, whereas Minecraft reaches
     * clients through its network entity tracking.
     */
    @Override
    public boolean m_7967_(Entity entity) {
        addEntity(entity);
        Entity mirror = entity.m_6095_().create(Minecraft.m_91087_().f_91073_);
        mirror.setId(entity.m_19879_());
        mirror.setPos(entity.x, entity.y, entity.z);
        mirror.xo = entity.x;
        mirror.yo = entity.y;
        mirror.zo = entity.z;
        if (entity instanceof Projectile projectile && projectile.m_19749_() != null) ((Projectile) mirror).setOwner(Minecraft.m_91087_().f_91073_.m_6815_(projectile.m_19749_().m_19879_()));
        return Minecraft.m_91087_().f_91073_.addEntity(mirror);
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        Entity mirror = Minecraft.m_91087_().f_91073_.m_6815_(entity.m_19879_());
        if (mirror != null && !(mirror instanceof net.minecraft.world.entity.player.Player)) mirror.m_146870_();
    }

    public void tick() {
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.m_213877_()) e.m_8119_();
            Entity mirror = Minecraft.m_91087_().f_91073_.m_6815_(e.m_19879_());
            if (mirror != null) {
                mirror.xo = mirror.x;
                mirror.yo = mirror.y;
                mirror.zo = mirror.z;
                mirror.f_19859_ = mirror.m_146908_();
                mirror.f_19860_ = mirror.m_146909_();
                mirror.setPos(e.x, e.y, e.z);
                mirror.setYRot(e.m_146908_());
                mirror.setXRot(e.m_146909_());
            }
        }
    }

    /**
     * Prints, spawns the particles straight into the client engine and returns count, whereas
     * Minecraft sends packets and returns how many players received them.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Console.print(String.format("[particle] %s x%d at (%.2f, %.2f, %.2f)", ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()), count, x, y, z));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        options.m_7711_(buf);
        ParticleOptions received = ((net.minecraft.core.particles.ParticleType) options.m_6012_()).getDeserializer().m_6507_(options.m_6012_(), buf);
        for (int i = 0; i < Math.max(count, 1); i++) {
            double gx = count == 0 ? 0 : m_213780_().m_188583_() * dx;
            double gy = count == 0 ? 0 : m_213780_().m_188583_() * dy;
            double gz = count == 0 ? 0 : m_213780_().m_188583_() * dz;
            Minecraft.m_91087_().particleEngine.createParticle(received, x + gx, y + gy, z + gz, count == 0 ? dx * speed : 0, count == 0 ? dy * speed : 0, count == 0 ? dz * speed : 0);
        }
        return count;
    }
}
