/*
 * Builds the mod's two Epic Fight skills when SkillBuildEvent fires: the weapon's innate skill and
 * its passive skill. The results go in public static fields that EFAWeaponPreset reads when it
 * builds a weapon capability. Those fields stay null until the event has run, so nothing may read
 * them before skill building.
 */
package net.evvavo.ef_awaken.efassets;

import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.EFAwaken;
import net.evvavo.ef_awaken.efassets.skills.weapon.DarkNightPursuitersPassiveSkill;
import net.evvavo.ef_awaken.efassets.skills.weapon.DarkNightPursuitersSkill;

import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;

@Mod.EventBusSubscriber(modid = EFAwaken.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFASkills
{
    public static Skill DARKNIGHT_PURSUITERS;
    public static Skill DARKNIGHT_PURSUITERS_PASSIVE;
    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build)
    {
        // One worker for this mod's namespace builds both skills, so their ids share that
        // namespace.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker(EFAwaken.MOD_ID);
        // The innate skill costs no resource, and the extra property tags the damage sources of
        // its attack phases as weapon-innate.
        DARKNIGHT_PURSUITERS = modRegistry.build("darknight_pursuiters", DarkNightPursuitersSkill::new, WeaponInnateSkill.createWeaponInnateBuilder().setResource(Skill.Resource.NONE)).newProperty().addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.WEAPON_INNATE));
        // The passive also uses no resource, and it is this exact instance that the weapon preset
        // compares against to detect dual wielding.
        DARKNIGHT_PURSUITERS_PASSIVE = modRegistry.build("darknight_pursuiters_passive", DarkNightPursuitersPassiveSkill::new, PassiveSkill.createPassiveBuilder().setResource(Skill.Resource.NONE));
    }
}
