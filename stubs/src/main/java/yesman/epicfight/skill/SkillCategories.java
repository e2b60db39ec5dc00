// Stand-in for Epic Fight's SkillCategories.
package yesman.epicfight.skill;

/**
 * Epic Fight's SkillCategories has more, GUARD and PASSIVE among them.
 */
public enum SkillCategories {
    BASIC_ATTACK, DODGE, WEAPON_INNATE, WEAPON_PASSIVE
}
