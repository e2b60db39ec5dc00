// Stand-in for Minecraft's Level: a flat world (solid below y = 0) and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    public final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();

    public abstract boolean m_5776_();

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    public RandomSource m_213780_() {
        return random;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Stone below y = 0 and air elsewhere, a flat world unlike Minecraft's terrain.
        return pos.m_123342_() < 0 ? BlockState.STONE : BlockState.AIR;
    }

    public boolean m_45772_(AABB box) {
        return box.minY >= 0;
    }

    public boolean m_7967_(Entity entity) {
        return addEntity(entity);
    }

    public boolean addEntity(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        // Posted after the entity is stored, and its outcome is ignored, so this always returns
        // true; in Forge, cancelling this event keeps the entity out.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) if (e != except && !e.m_213877_() && e.m_20191_().intersects(box)) found.add(e);
        return found;
    }

    public DamageSources damageSources() {
        return damageSources;
    }
}
