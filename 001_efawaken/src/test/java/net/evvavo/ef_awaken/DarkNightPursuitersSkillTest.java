/*
 * Drives the dual blades' innate skill through console scripts and checks the printed log for the
 * animation played and the skill data shown by status. It covers the heavy combo and shadow surge,
 * Night Fall and Dusk Reaver, Phantom Dance, shadow step, parry counters, the grappling hook and
 * the standing-spot check. Each test starts from a fresh Console, and the tick counts in the
 * scripts decide which window of an animation a key press or hit falls in.
 */
package net.evvavo.ef_awaken;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evvavo.ef_awaken.efassets.skills.weapon.DarkNightPursuitersSkill;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class DarkNightPursuitersSkillTest extends ConsoleTest {
    /**
     * This is the armed script without the summon line, for tests that want no target at first.
     */
    static final String HANDS = ARMED.replace("\nsummon minecraft:zombie", "");

    String zombie() {
        return id(r(ARMED), "zombie id (\\d+)");
    }

    @Test
    void heavyComboChargesSurgeWhichDecays() {
        // Skill presses ten or eleven ticks apart chain the heavy attacks, and the zombie is
        // summoned just before the fourth press.
        String out = r(HANDS + "\npress skill\ntick 10\npress skill\ntick 10\npress skill\ntick 11\nsummon minecraft:zombie\npress skill\ntick 20\nstatus");
        has(out, "dp_heavy_auto_1", "dp_heavy_auto_2", "dp_heavy_auto_3", "dp_heavy_auto_4", "shadow_surge=90.0"); // three hits of 15, 45 more in the last phase
        // A press after the combo has ended starts over at the first heavy attack with the combo
        // data reset, and the surge rises from 90 to 105.
        has(r("press skill\ntick 17\nstatus"), "dp_heavy_auto_1", "combo_index=-1, last_combo_index=-1, combo_counter=0, shadow_surge=105.0");
        // With 105 stored, losing a third of a maximum of 300 leaves 5.
        has(r("tick 360\nstatus"), "shadow_surge=5.0"); // a third of the maximum is lost each 360 ticks
    }

    @Test
    void basicAttacksLeadIntoNightFallOrDuskReaver() {
        zombie();
        // After one basic attack, the skill key plays Night Fall.
        has(r("press attack\ntick 10\npress skill"), "play epicfight_awaken:biped/skill/dp_night_fall");
        // After two basic attacks, it plays Dusk Reaver instead.
        has(r("tick 20\npress attack\ntick 10\npress attack\ntick 10\npress skill"), "play epicfight_awaken:biped/skill/dp_dusk_reaver_1");
    }

    @Test
    void phantomDanceSpendsStaminaThenEndsStrongerWithEachStep() {
        String out = r(HANDS + "\npress attack\ntick 10\npress attack\ntick 10\npress attack\ntick 10\npress skill\ntick 6\npress skill\ntick 6\npress attack\ntick 6\npress skill\ntick 6\npress skill\ntick 6\nstatus");
        // Five dance steps (skill, skill, attack, skill, skill) use up all 15 stamina.
        has(out, "dp_phantom_dance_start", "dp_phantom_dance_5", "[particle] epicfight_awaken:blood_blade", "stamina 0.00/15.00", "phantom_dance_count=5");
        // The finisher after five steps multiplies damage by 3.4, gives back half the stamina and
        // spends all the surge.
        has(r("summon minecraft:zombie\npress skill\ntick 12\nstatus"), "play epicfight_awaken:biped/skill/dp_phantom_dance_end_1", "modifiers [x3.4", "stamina 7.50/15.00", "shadow_surge=0.0");
    }

    @Test
    void nightFallCursesAndCursedTargetsTakeMore() {
        zombie();
        has(r("press attack\ntick 10\npress skill\ntick 12\nstatus"), "dp_night_fall, stun SHORT, impact 0.5, modifiers [x1.3]", "epicfight_awaken:curse_of_night 1 (", "beneficial, #ff1010)");
        // The hook pull on the cursed zombie gets the same x1.3 modifier that Night Fall showed.
        has(r("key skill2 down\npress skill\ntick 3\nstatus"), "hook_pull, stun SHORT, impact 0.5, modifiers [x1.3]", "shadow_surge=8.0");
    }

    @Test
    void shadowStepEvadesAndOpensTheDodgeCombo() {
        String z = zombie();
        // Shadow step during heavy-attack recovery costs 3.75 stamina, and holding left turns the
        // model 90 degrees.
        has(r("press skill\ntick 7\nkey skill1 down\nkey left down\ntick 1\npress skill\nstatus"), "play epicfight_awaken:biped/skill/shadow_step", "stamina 11.25/15.00", "model yaw 90.0", "skill_key1_is_down=true");
        // The zombie's hit during the step misses, refills stamina and sets combo index 7.
        has(r("hurt me 4 by " + z + "\nstatus"), "white after-image of Player#", "cancelled: MISSED", "took no damage", "full_stun_immunity", "stamina 15.00",
                "combo_index=7, last_combo_index=-1, combo_counter=1, shadow_surge=25.0", "shadow_step_succeed=true");
        has(r("key skill1 up\ntick 10\npress skill"), "play epicfight_awaken:biped/skill/dp_throw_blade_auto_1");
    }

    @Test
    void duskReaverEvadesOnlyInItsWindow() {
        String z = zombie();
        has(r("press attack\ntick 10\npress attack\ntick 10\npress skill\ntick 1\nhurt me 4 by " + z + "\nstatus"), "dp_dusk_reaver_1", "cancelled: MISSED", "shadow_surge=20.0", "common_dodge_succeed=true", "full_stun_immunity");
        has(r("tick 7\nhurt me 4 by " + z), "took 4.00, health 16.00/20.00");
    }

    @Test
    void parryThenCounterTeleportOrRefusal() {
        String z = zombie();
        // A parry followed by dodge plays the counter for 3 stamina.
        has(r("press skill\ntick 12\npress guard\nhurt me 4 by " + z + "\npress dodge\ntick 1\nstatus"), "attack on the player blocked", "play epicfight_awaken:biped/skill/dp_guard_counter", "stamina 12.00/15.00");
        // Holding skill1 at the counter adds a teleport that moves the player to z 2.8.
        has(r("tick 20\npress guard\nhurt me 4 by " + z + "\nkey skill1 down\ntick 1\npress dodge\nstatus"), "[sound] minecraft:entity.enderman.teleport", "position (0.00, 0.00, 2.80)", "dp_guard_counter");
        // Pressing dodge one tick after the block instead plays the refusal sound and leaves
        // last_combo_index at 10.
        has(r("tick 20\npress guard\nhurt me 4 by " + z + "\ntick 1\npress dodge\nstatus"), "[sound] minecraft:block.note_block.didgeridoo (to player)", "combo_index=-1, last_combo_index=10");
    }

    @Test
    void nightFallParriesInItsOpening() {
        String z = zombie();
        has(r("press attack\ntick 10\npress skill\ntick 1\nhurt me 4 by " + z + "\nstatus"), "[particle] epicfight:blunt", "[sound] epicfight:entity.hit.clash", "cancelled: BLOCKED",
                "Zombie#" + z + "'s attack was blocked by Player#", "shadow_surge=35.0", "full_stun_immunity");
    }

    @Test
    void grapplingHookPullsIntoHookCombo() {
        zombie();
        // The skill cannot start while the player is in the air.
        has(r("jump\npress skill"), "skill: not executable");
        // Holding skill2 on the ground fires the hook, and a jump two ticks later turns the pull
        // into the air follow-up.
        has(r("tick 10\nkey skill2 down\npress skill\ntick 2\njump\ntick 1\nstatus"), "play epicfight_awaken:biped/skill/hook_pull", "play epicfight_awaken:biped/skill/hook_air", "position (0.00, 0.00, 1.00)", "combo_index=8");
    }

    @Test
    void canStandHereNeedsGroundBelowAndRoom() {
        // The spot at y 0 passes, while 3 above and 1 below fail.
        assertTrue(DarkNightPursuitersSkill.canStandHere(c.level, new Vec3(5, 0, 5), c.player));
        assertFalse(DarkNightPursuitersSkill.canStandHere(c.level, new Vec3(5, 3, 5), c.player));
        assertFalse(DarkNightPursuitersSkill.canStandHere(c.level, new Vec3(5, -1, 5), c.player));
    }
}
