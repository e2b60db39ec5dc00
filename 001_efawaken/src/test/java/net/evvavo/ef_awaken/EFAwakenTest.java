/*
 * Checks what the mod sets up at start and on the weapon: logged registrations, the creative tab's
 * contents, weapon stats and styles, and the key names in the tooltip. start() rebuilds the
 * Console, which the tooltip test uses to pick up a changed options file.
 */
package net.evvavo.ef_awaken;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class EFAwakenTest extends ConsoleTest {
    @Test
    void startRegistersEverything() {
        // The trailing newline keeps the innate skill from matching the passive's line, and 44
        // equals the number of accessors DarkNightPursuitersAnimations.build() assigns.
        has(c.log(), "constructed mod epicfight_awaken", "item epicfight_awaken:darknight_pursuiters", "creative_mode_tab epicfight_awaken:efa_items",
                "mob_effect epicfight_awaken:curse_of_night", "particle_type epicfight_awaken:blood_blade", "entity_type epicfight_awaken:grappling_hook",
                "skill_data_keys epicfight_awaken:marked_target", "animations epicfight_awaken: 44", "skill epicfight_awaken:darknight_pursuiters\n",
                "skill epicfight_awaken:darknight_pursuiters_passive", "weapon preset epicfight_awaken:darknight_pursuiters", "entity patch epicfight_awaken:sword_arrow",
                "particle provider epicfight_awaken:sword_arrow_trail", "entity renderer epicfight_awaken:efa_dodge_left NoopRenderer",
                "item renderer epicfight_awaken:will_of_king RenderWillOfKing", "key mapping key.epicfight_awaken.skill2 (Left Shift)");
    }

    @Test
    void tabsAndWeaponStats() {
        // This matches the whole tab listing, so the item order matters.
        has(r("tabs"), "\"Epic Fight Awaken\"\n[tab]   Darknight Pursuiters\n[tab]   Will of King\n[tab]   Rage of Flame\n[tab]   Bleak Ender Essence\n[tab]   Ender Essence\n");
        has(r("give epicfight_awaken:darknight_pursuiters\nstatus"), "Darknight Pursuiters x1 (epic) in MAIN_HAND", "attack damage 5.00");
    }

    @Test
    void bothHandsGiveTwoHandStyleAndSkills() {
        has(r(ARMED + "\nstatus"), "style TWO_HAND", "WEAPON_INNATE epicfight_awaken:darknight_pursuiters {combo_index=-1",
                "WEAPON_PASSIVE epicfight_awaken:darknight_pursuiters_passive");
        // A sheath in the off hand replaces the second blade, giving one-hand style, no innate
        // skill and the dagger's first attack.
        has(r("give epicfight_awaken:sheath offhand\nstatus\npress attack"), "style ONE_HAND", "WEAPON_INNATE null", "play epicfight:biped/combat/dagger_auto1");
    }

    @Test
    void tooltipFillsKeysAndWarnsOnSharedKey() throws Exception {
        String out = r(ARMED + "\ntooltip");
        has(out, "Left Button", "Hold Left Button starts Night Fall", "Left Control right after a parry", "Hold Button 5", "hold Left Shift",
                "are bound to the same key");
        // Binds the innate-skill key apart from the attack key so the shared-key warning goes
        // away.
        Files.writeString(dir.resolve("options.txt"), "key_key.epicfight.weapon_innate_skill:key.keyboard.82\n");
        start();
        out = r(ARMED + "\ntooltip");
        has(out, "presses of Left Button, R starts Night Fall");
        assertFalse(out.contains("same key"), out);
    }
}
