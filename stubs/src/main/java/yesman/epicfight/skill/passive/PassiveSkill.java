// Stand-in for Epic Fight's PassiveSkill.
package yesman.epicfight.skill.passive;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;

public class PassiveSkill extends Skill {
    public PassiveSkill(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }

    public static SkillBuilder<PassiveSkill> createPassiveBuilder() {
        return new SkillBuilder<>(SkillCategories.WEAPON_PASSIVE);
    }
}
