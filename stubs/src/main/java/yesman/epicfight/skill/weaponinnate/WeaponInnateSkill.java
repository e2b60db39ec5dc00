// Stand-in for Epic Fight's WeaponInnateSkill.
package yesman.epicfight.skill.weaponinnate;

import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;

public abstract class WeaponInnateSkill extends Skill {
    public final Map<AnimationProperty.AttackPhaseProperty<?>, Object> properties = new HashMap<>();

    public WeaponInnateSkill(SkillBuilder<? extends WeaponInnateSkill> builder) {
        super(builder);
    }

    public static SkillBuilder<WeaponInnateSkill> createWeaponInnateBuilder() {
        return new SkillBuilder<>(SkillCategories.WEAPON_INNATE);
    }

    /**
     * No new phase map is started here, so every property lands in one map, unlike Epic Fight.
     */
    public WeaponInnateSkill newProperty() {
        return this;
    }

    public <V> WeaponInnateSkill addProperty(AnimationProperty.AttackPhaseProperty<V> property, V value) {
        properties.put(property, value);
        return this;
    }
}
