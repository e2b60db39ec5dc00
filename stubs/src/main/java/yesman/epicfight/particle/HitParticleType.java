// Stand-in for Epic Fight's HitParticleType.
package yesman.epicfight.particle;

import java.util.function.BiFunction;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class HitParticleType extends SimpleParticleType {
    /**
     * Returns the eye position itself. Epic Fight's version shifts the point from the target
     * toward the attacker.
     */
    public static final BiFunction<Entity, Entity, Vec3> FRONT_OF_EYES = (entity, attacker) -> entity.getEyePosition();
    public static final BiFunction<Entity, Entity, Vec3> ZERO = (entity, attacker) -> Vec3.ZERO;

    public HitParticleType() {
        super(true);
    }

    public void spawnParticleWithArgument(ServerLevel level, BiFunction<Entity, Entity, Vec3> position, BiFunction<Entity, Entity, Vec3> argument, Entity entity, Entity attacker) {
        Vec3 pos = position.apply(entity, attacker);
        Vec3 arg = argument.apply(entity, attacker);
        level.m_8767_(this, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, arg.f_82479_, arg.f_82480_, arg.f_82481_, 1.0);
    }
}
