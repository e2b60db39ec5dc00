/*
 * Declares a passive skill that adds no behaviour of its own; its constructor only hands the
 * builder to PassiveSkill.
 */
package net.evvavo.ef_awaken.efassets.skills.weapon;

import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.passive.PassiveSkill;

public class DarkNightPursuitersPassiveSkill extends PassiveSkill {
    public DarkNightPursuitersPassiveSkill(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }
    
}
