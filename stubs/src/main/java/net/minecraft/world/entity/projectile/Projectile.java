// Stand-in for Minecraft's Projectile: flies each tick and hits the first entity or the ground in its path.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;
    private final Set<Integer> ignored = new HashSet<>();

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /**
     * The inaccuracy argument is ignored, so every shot flies exactly along (x, y, z); Minecraft
     * adds random spread scaled by it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        deltaMovement = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        setYRot((float) (Math.atan2(deltaMovement.f_82481_, deltaMovement.f_82479_) * 180 / Math.PI) - 90);
        setXRot((float) -(Math.atan2(deltaMovement.f_82480_, Math.sqrt(deltaMovement.f_82479_ * deltaMovement.f_82479_ + deltaMovement.f_82481_ * deltaMovement.f_82481_)) * 180 / Math.PI));
    }

    protected boolean canHitEntity(Entity e) {
        return e != this && e != owner && !(e instanceof Projectile) && !e.m_213877_() && !ignored.contains(e.m_19879_());
    }

    protected void fly() {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(deltaMovement);
        while (true) {
            Entity hit = null;
            for (int i = 1; i <= 10 && hit == null; i++) {
                Vec3 p = from.m_82549_(deltaMovement.m_82490_(i / 10.0));
                for (Entity e : level.entities.values()) {
                    if (canHitEntity(e) && e.m_20191_().inflate(0.3).contains(p)) {
                        hit = e;
                        break;
                    }
                }
            }
            if (hit == null) break;
            EntityHitResult result = new EntityHitResult(hit);
            ProjectileImpactEvent event = new ProjectileImpactEvent(this, result);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.getImpactResult() == ProjectileImpactEvent.ImpactResult.SKIP_ENTITY) {
                ignored.add(hit.m_19879_());
                continue;
            }
            m_5790_(result);
            return;
        }
        // Blocks are never traced: only crossing y = 0 counts as hitting the ground, whereas
        // Minecraft clips against each block in the path.
        if (to.f_82480_ < 0) {
            double t = from.f_82480_ / (from.f_82480_ - to.f_82480_);
            Vec3 ground = from.m_82549_(deltaMovement.m_82490_(t));
            setPos(ground.f_82479_, 0, ground.f_82481_);
            BlockHitResult result = new BlockHitResult(ground);
            MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result));
            m_8060_(result);
            return;
        }
        setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        deltaMovement = new Vec3(deltaMovement.f_82479_ * 0.99, deltaMovement.f_82480_ * 0.99 - 0.05, deltaMovement.f_82481_ * 0.99);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) fly();
    }
}
