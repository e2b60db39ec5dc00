// Stand-in for Epic Fight's own animations that the mods name (timings are plain numbers).
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation.Phase;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    public static AnimationAccessor<AttackAnimation> DAGGER_AUTO1, DAGGER_AUTO2, DAGGER_AUTO3, DAGGER_DASH, DAGGER_AIR_SLASH;
    public static AnimationAccessor<StaticAnimation> BIPED_HOLD_LONGSWORD, BIPED_WALK_SPEAR, BIPED_RUN_LONGSWORD, BIPED_HOLD_DUAL_WEAPON;
    public static AnimationAccessor<DodgeAnimation> BIPED_STEP_FORWARD;

    /**
     * Builds only these ten accessors, each attack with one fixed phase and no collider or hand
     * joint. Epic Fight's build registers its whole animation set, with colliders and joints for
     * each attack.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        DAGGER_AUTO1 = builder.nextAccessor("biped/combat/dagger_auto1", a -> new AttackAnimation(a, new Phase(0, 0.1F, 0.2F, 0.35F)));
        DAGGER_AUTO2 = builder.nextAccessor("biped/combat/dagger_auto2", a -> new AttackAnimation(a, new Phase(0, 0.1F, 0.2F, 0.35F)));
        DAGGER_AUTO3 = builder.nextAccessor("biped/combat/dagger_auto3", a -> new AttackAnimation(a, new Phase(0, 0.15F, 0.3F, 0.5F)));
        DAGGER_DASH = builder.nextAccessor("biped/combat/dagger_dash", a -> new AttackAnimation(a, new Phase(0, 0.15F, 0.3F, 0.5F)));
        DAGGER_AIR_SLASH = builder.nextAccessor("biped/combat/dagger_airslash", a -> new AttackAnimation(a, new Phase(0, 0.15F, 0.3F, 0.5F)));
        BIPED_HOLD_LONGSWORD = builder.nextAccessor("biped/living/hold_longsword", a -> new StaticAnimation(1.0F, a));
        BIPED_WALK_SPEAR = builder.nextAccessor("biped/living/walk_spear", a -> new StaticAnimation(1.0F, a));
        BIPED_RUN_LONGSWORD = builder.nextAccessor("biped/living/run_longsword", a -> new StaticAnimation(1.0F, a));
        BIPED_HOLD_DUAL_WEAPON = builder.nextAccessor("biped/living/hold_dual", a -> new StaticAnimation(1.0F, a));
        BIPED_STEP_FORWARD = builder.nextAccessor("biped/skill/step_forward", a -> new DodgeAnimation(0.4F, a));
    }
}
