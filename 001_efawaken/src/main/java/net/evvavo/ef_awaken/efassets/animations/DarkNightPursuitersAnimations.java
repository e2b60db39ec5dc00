/*
 * Registers every dual-blade animation into the public static accessors, which stay null until
 * build() has run with the mod's animation builder. Most accessors are made by attack(), which
 * turns a flat list of times into phases and opens a shadow-step window at the end. The helpers
 * evasive(), dance() and throwBlade() wrap attack() to add a dodge window, a slash particle or a
 * thrown blade. Timed events added to the animations create entities while they play:
 * leaveIndicator() places a dodge indicator, and shoot() fires the grappling hook and the blades
 * along the user's look direction.
 */
package net.evvavo.ef_awaken.efassets.animations;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.evvavo.ef_awaken.efassets.EFAEntityState;
import net.evvavo.ef_awaken.entity.entities.EFADodgeIndicator;
import net.evvavo.ef_awaken.particle.ParticleSlashPresets;
import net.evvavo.ef_awaken.projectile.hook.GrapplingHook;
import net.evvavo.ef_awaken.projectile.sword_arrow.SwordArrow;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class DarkNightPursuitersAnimations
{
    //双持普攻
    public static AnimationAccessor<AttackAnimation> DP_AUTO_1, DP_AUTO_2, DP_AUTO_3, DP_AUTO_4, DP_DASH, DP_AIR_ATTACK;
    public static AnimationAccessor<StaticAnimation> DP_GUARD;
    //途中攻击
    public static AnimationAccessor<AttackAnimation> DP_HEAVY_AUTO_1, DP_HEAVY_AUTO_2, DP_HEAVY_AUTO_3, DP_HEAVY_AUTO_4;
    //夜落、薄暮之敌
    public static AnimationAccessor<AttackAnimation> DP_NIGHT_FALL, DP_DUSK_REAVER_1, DP_DUSK_REAVER_2;
    //幻舞
    public static AnimationAccessor<AttackAnimation> DP_PHANTOM_DANCE_START, DP_PHANTOM_DANCE_2, DP_PHANTOM_DANCE_3, DP_PHANTOM_DANCE_4, DP_PHANTOM_DANCE_5;
    /**
     * The enhanced dance steps go through the same dance() helper as the normal ones, so they
     * share its timings and slash event and differ only in the resource they load.
     */
    public static AnimationAccessor<AttackAnimation> DP_PHANTOM_DANCE_START_ENHANCED, DP_PHANTOM_DANCE_2_ENHANCED, DP_PHANTOM_DANCE_3_ENHANCED, DP_PHANTOM_DANCE_4_ENHANCED, DP_PHANTOM_DANCE_5_ENHANCED;
    public static AnimationAccessor<AttackAnimation> DP_PHANTOM_DANCE_END_1, DP_PHANTOM_DANCE_END_2, DP_PHANTOM_DANCE_END_1_ENHANCED, DP_PHANTOM_DANCE_END_2_ENHANCED;
    //暗影突刺、下坠、反击
    public static AnimationAccessor<AttackAnimation> DP_SHADOW_LUNGE_1, DP_SHADOW_LUNGE_2, DP_SHADOW_LUNGE_3, DP_FALLING_SHADOW, DP_GUARD_COUNTER;
    //闪避连击
    public static AnimationAccessor<DodgeAnimation> SHADOW_STEP;
    public static AnimationAccessor<AttackAnimation> DP_THROW_BLADE_AUTO_1, DP_THROW_BLADE_AUTO_2, SHADOW_PURSUIT, DP_AUTO_3_SPC;
    //勾锁
    public static AnimationAccessor<AttackAnimation> HOOK_PULL, HOOK_AIR, HOOK_GROUND, HOOK_SLASH_GROUND, HOOK_SLASH_AIR, HOOK_SPIN_SLASH_AIR;

    public static void build(AnimationManager.AnimationBuilder builder)
    {
        DP_AUTO_1 = attack(builder, "biped/combat/dp_auto_1", 0.15F, 0.25F, 0.45F);
        DP_AUTO_2 = attack(builder, "biped/combat/dp_auto_2", 0.15F, 0.25F, 0.45F);
        DP_AUTO_3 = attack(builder, "biped/combat/dp_auto_3", 0.2F, 0.3F, 0.5F);
        DP_AUTO_4 = attack(builder, "biped/combat/dp_auto_4", 0.2F, 0.35F, 0.6F);
        DP_DASH = attack(builder, "biped/combat/dp_dash", 0.2F, 0.3F, 0.5F);
        DP_AIR_ATTACK = attack(builder, "biped/combat/dp_air_attack", 0.2F, 0.3F, 0.5F);
        DP_GUARD = builder.nextAccessor("biped/skill/dp_guard", accessor -> new StaticAnimation(0.5F, accessor));

        DP_HEAVY_AUTO_1 = attack(builder, "biped/skill/dp_heavy_auto_1", 0.2F, 0.3F, 0.5F);
        DP_HEAVY_AUTO_2 = attack(builder, "biped/skill/dp_heavy_auto_2", 0.2F, 0.3F, 0.5F);
        DP_HEAVY_AUTO_3 = attack(builder, "biped/skill/dp_heavy_auto_3", 0.2F, 0.35F, 0.55F);
        // Nine times make three phases, (0, 0.15, 0.2, 0.3), (0.3, 0.4, 0.5, 0.6) and (0.6, 0.7,
        // 0.8, 1.0), with shadow step allowed from 0.8 to 1.0.
        DP_HEAVY_AUTO_4 = attack(builder, "biped/skill/dp_heavy_auto_4", 0.15F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 1.0F);

        DP_NIGHT_FALL = attack(builder, "biped/skill/dp_night_fall", 0.3F, 0.4F, 0.6F);
        // Hits on the user are blocked from 0.0 to 0.3, the span before the single phase's 0.3
        // value; the parry check lands its hit one tick after Night Fall starts.
        DP_NIGHT_FALL.get().addState(0.0F, 0.3F, EFAEntityState.CAN_BLOCK_DAMAGE, true);
        // evasive() wraps the finished accessor, so the 0.0 to 0.25 dodge window is added after
        // attack() has already opened the 0.35 to 0.55 shadow-step window.
        DP_DUSK_REAVER_1 = evasive(attack(builder, "biped/skill/dp_dusk_reaver_1", 0.25F, 0.35F, 0.55F), 0.25F);
        DP_DUSK_REAVER_2 = evasive(attack(builder, "biped/skill/dp_dusk_reaver_2", 0.25F, 0.35F, 0.55F), 0.25F);
        leaveIndicator(DP_DUSK_REAVER_1.get());
        leaveIndicator(DP_DUSK_REAVER_2.get());

        DP_PHANTOM_DANCE_START = dance(builder, "biped/skill/dp_phantom_dance_start");
        DP_PHANTOM_DANCE_2 = dance(builder, "biped/skill/dp_phantom_dance_2");
        DP_PHANTOM_DANCE_3 = dance(builder, "biped/skill/dp_phantom_dance_3");
        DP_PHANTOM_DANCE_4 = dance(builder, "biped/skill/dp_phantom_dance_4");
        DP_PHANTOM_DANCE_5 = dance(builder, "biped/skill/dp_phantom_dance_5");
        DP_PHANTOM_DANCE_START_ENHANCED = dance(builder, "biped/skill/dp_phantom_dance_start_enhanced");
        DP_PHANTOM_DANCE_2_ENHANCED = dance(builder, "biped/skill/dp_phantom_dance_2_enhanced");
        DP_PHANTOM_DANCE_3_ENHANCED = dance(builder, "biped/skill/dp_phantom_dance_3_enhanced");
        DP_PHANTOM_DANCE_4_ENHANCED = dance(builder, "biped/skill/dp_phantom_dance_4_enhanced");
        DP_PHANTOM_DANCE_5_ENHANCED = dance(builder, "biped/skill/dp_phantom_dance_5_enhanced");
        DP_PHANTOM_DANCE_END_1 = attack(builder, "biped/skill/dp_phantom_dance_end_1", 0.2F, 0.3F, 0.5F);
        DP_PHANTOM_DANCE_END_2 = attack(builder, "biped/skill/dp_phantom_dance_end_2", 0.2F, 0.3F, 0.5F);
        DP_PHANTOM_DANCE_END_1_ENHANCED = attack(builder, "biped/skill/dp_phantom_dance_end_1_enhanced", 0.15F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F);
        DP_PHANTOM_DANCE_END_2_ENHANCED = attack(builder, "biped/skill/dp_phantom_dance_end_2_enhanced", 0.15F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F);

        DP_SHADOW_LUNGE_1 = attack(builder, "biped/skill/dp_shadow_lunge_1", 0.15F, 0.25F, 0.4F);
        DP_SHADOW_LUNGE_2 = attack(builder, "biped/skill/dp_shadow_lunge_2", 0.15F, 0.25F, 0.4F);
        DP_SHADOW_LUNGE_3 = attack(builder, "biped/skill/dp_shadow_lunge_3", 0.15F, 0.2F, 0.3F, 0.45F, 0.55F, 0.7F);
        DP_FALLING_SHADOW = attack(builder, "biped/skill/dp_falling_shadow", 0.25F, 0.35F, 0.5F);
        DP_GUARD_COUNTER = evasive(attack(builder, "biped/skill/dp_guard_counter", 0.2F, 0.3F, 0.45F), 0.2F);

        SHADOW_STEP = builder.nextAccessor("biped/skill/shadow_step", accessor -> new DodgeAnimation(0.5F, accessor));
        // Shadow step dodges hits for its first 0.3, and through leaveIndicator() it leaves an
        // indicator behind that turns hits on the old spot into dodges too.
        SHADOW_STEP.get().addState(0.0F, 0.3F, EFAEntityState.CAN_DODGE_DAMAGE, true);
        leaveIndicator(SHADOW_STEP.get());
        DP_THROW_BLADE_AUTO_1 = throwBlade(builder, "biped/skill/dp_throw_blade_auto_1");
        DP_THROW_BLADE_AUTO_2 = throwBlade(builder, "biped/skill/dp_throw_blade_auto_2");
        SHADOW_PURSUIT = evasive(attack(builder, "biped/skill/shadow_pursuit", 0.25F, 0.35F, 0.5F), 0.25F);
        DP_AUTO_3_SPC = attack(builder, "biped/skill/dp_auto_3_spc", 0.2F, 0.3F, 0.5F);

        HOOK_PULL = attack(builder, "biped/skill/hook_pull", 0.1F, 0.2F, 0.4F);
        // At 0.1, the phase's first time value, the hook is created with the user as owner and
        // shot at speed 2.0.
        HOOK_PULL.get().addEvent(0.1F, entityPatch -> {
            GrapplingHook hook = new GrapplingHook(entityPatch.getOriginal().m_9236_(), entityPatch.getOriginal());
            shoot(hook, entityPatch.getOriginal(), 2.0F);
        });
        HOOK_AIR = attack(builder, "biped/skill/hook_air", 0.2F, 0.3F, 0.5F);
        HOOK_GROUND = attack(builder, "biped/skill/hook_ground", 0.2F, 0.3F, 0.5F);
        HOOK_SLASH_GROUND = attack(builder, "biped/skill/hook_slash_ground", 0.2F, 0.3F, 0.5F);
        HOOK_SLASH_AIR = attack(builder, "biped/skill/hook_slash_air", 0.2F, 0.3F, 0.5F);
        HOOK_SPIN_SLASH_AIR = attack(builder, "biped/skill/hook_spin_slash_air", 0.2F, 0.3F, 0.5F);
    }

    //每个阶段：接触、恢复、结束时间；最后阶段的恢复可以接暗影突刺
    private static AnimationAccessor<AttackAnimation> attack(AnimationManager.AnimationBuilder builder, String name, float... times)
    {
        // This is integer division: each full triple of times is one phase, so callers pass a
        // multiple of three and at least three. With fewer than two times, the state index below
        // would be negative and would throw.
        AttackAnimation.Phase[] phases = new AttackAnimation.Phase[times.length / 3];
        for (int i = 0; i < phases.length; i++)
        {
            // A phase starts where the previous triple ended (0 for the first) and then takes its
            // own three times. DP_AUTO_1's 0.15, 0.25 and 0.45 become the phase (0, 0.15, 0.25,
            // 0.45), so consecutive phases never leave a gap.
            phases[i] = new AttackAnimation.Phase(i == 0 ? 0.0F : times[i * 3 - 1], times[i * 3], times[i * 3 + 1], times[i * 3 + 2]);
        }
        AnimationAccessor<AttackAnimation> accessor = builder.nextAccessor(name, a -> new AttackAnimation(a, phases));
        // The last two times in the list, which are the final phase's second and third values,
        // bound the shadow-step window; for DP_AUTO_1 that is 0.25 to 0.45.
        accessor.get().addState(times[times.length - 2], times[times.length - 1], EFAEntityState.CAN_USE_SHADOW_STEP, true);
        return accessor;
    }

    private static AnimationAccessor<AttackAnimation> evasive(AnimationAccessor<AttackAnimation> accessor, float until)
    {
        // The dodge window starts at 0 so the animation evades from its first frame, and until is
        // given in the same time values as the phases.
        accessor.get().addState(0.0F, until, EFAEntityState.CAN_DODGE_DAMAGE, true);
        return accessor;
    }

    private static AnimationAccessor<AttackAnimation> dance(AnimationManager.AnimationBuilder builder, String name)
    {
        // Every dance step is one short phase (0, 0.1, 0.2, 0.3) with a shadow-step window from
        // 0.2 to 0.3.
        AnimationAccessor<AttackAnimation> accessor = attack(builder, name, 0.1F, 0.2F, 0.3F);
        // At 0.1, once per step, a random slash particle spawns at the user's position with fixed
        // arguments.
        accessor.get().addEvent(0.1F, entityPatch -> ParticleSlashPresets.spawnRandomSlash(entityPatch.getOriginal().m_9236_(), entityPatch.getOriginal(), entityPatch.getOriginal().m_20182_(), 0.8F, 0.4F, 1.5F, 2));
        return accessor;
    }

    private static AnimationAccessor<AttackAnimation> throwBlade(AnimationManager.AnimationBuilder builder, String name)
    {
        AnimationAccessor<AttackAnimation> accessor = attack(builder, name, 0.15F, 0.25F, 0.4F);
        // The arrow is given the throw animation's own accessor, which then shows as the attack's
        // animation when the blade hits; it is fired at 0.15, the phase's first time value, at
        // speed 2.5.
        accessor.get().addEvent(0.15F, entityPatch -> shoot(new SwordArrow(entityPatch.getOriginal().m_9236_(), entityPatch.getOriginal(), accessor), entityPatch.getOriginal(), 2.5F));
        return accessor;
    }

    //在玩家原地留下闪避指示器
    private static void leaveIndicator(StaticAnimation animation)
    {
        animation.addEvent(0.05F, entityPatch -> {
            // Only players get an indicator, because it needs a PlayerPatch owner to send its
            // dodge event to; other entities playing these animations leave nothing.
            if (entityPatch instanceof PlayerPatch<?> playerPatch)
            {
                // The indicator copies the player's position at 0.05 and stays there, so later
                // hits on it, not on the player, count as dodges.
                EFADodgeIndicator indicator = new EFADodgeIndicator(entityPatch.getOriginal().m_9236_(), playerPatch);
                entityPatch.getOriginal().m_9236_().m_7967_(indicator);
            }
        });
    }

    private static void shoot(Projectile projectile, LivingEntity shooter, float velocity)
    {
        var look = shooter.m_20154_();
        // An inaccuracy of 0 means no random spread, so the projectile flies exactly along the
        // look vector. It is aimed before it is added to the level, so it already has its velocity
        // when the level first holds it.
        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, 0.0F);
        shooter.m_9236_().m_7967_(projectile);
    }
}
