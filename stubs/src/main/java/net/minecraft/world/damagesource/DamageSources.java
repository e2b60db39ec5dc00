// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return new DamageSource("arrow", Set.of(DamageTypeTags.f_268524_), arrow, owner);
    }

    public DamageSource attack(LivingEntity attacker) {
        return new DamageSource(attacker instanceof net.minecraft.world.entity.player.Player ? "player" : "mob", Set.of(), attacker, attacker);
    }

    public DamageSource generic() {
        return new DamageSource("generic", Set.of(), null, null);
    }

    public DamageSource kill() {
        return new DamageSource("generic_kill", Set.of(DamageTypeTags.f_268738_), null, null);
    }
}
