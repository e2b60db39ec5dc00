/*
 * Checks the entities and particles the dual blades create: the thrown blade and its trail, the
 * dodge indicator, the grappling hook's rendering and pull, the blade trail particles and their
 * codec, the sheath's render and how long the curse lasts. Most tests reach their state through
 * console scripts and read the hud and status output.
 */
package net.evvavo.ef_awaken;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.evvavo.ef_awaken.particle.EFAParticles;
import net.evvavo.ef_awaken.particle.blade.EFACustomBladeTrailsOptions;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ProjectileAndParticleTest extends ConsoleTest {
    /** Shadow step in the recovery of a heavy attack; returns the zombie's id. */
    String shadowStep() {
        String z = id(r(ARMED), "zombie id (\\d+)");
        // Seven ticks puts the press in the heavy attack's recovery, where shadow step is allowed.
        r("press skill\ntick 7\nkey skill1 down\ntick 1\npress skill\nkey skill1 up\ntick 1");
        return z;
    }

    @Test
    void swordArrowHitsWithItsOwnDamageSource() {
        String z = shadowStep();
        // A zombie hit is dodged during the step before the throw follows.
        r("hurt me 4 by " + z + "\ntick 10");
        has(r("press skill\ntick 4\nstatus"), "play epicfight_awaken:biped/skill/dp_throw_blade_auto_1", "[particle] epicfight_awaken:sword_arrow_trail",
                "dp_throw_blade_auto_1, stun LONG, impact 2.0, modifiers [], tags minecraft:is_projectile", "took 2.00", "[sound] epicfight:entity.hit.blade", "shadow_surge=37.0");
        // The trail particle is gone once the blade has hit, since it removes itself when its
        // entity is removed.
        assertEquals(0, c.minecraft.particleEngine.particles.size());
    }

    @Test
    void dodgeIndicatorTurnsAttacksIntoDodgesAndLetsProjectilesThrough() {
        String z = shadowStep();
        String ind = id(r("hud"), "Dodge Indicator#(\\d+) with NoopRenderer");
        // The owner's own attack on the indicator is cancelled.
        has(r("attack " + ind), "[attack] cancelled");
        has(r("hurt " + ind + " 3 by " + z + "\nstatus"), "white after-image of Player#", "took no damage", "shadow_step_succeed=true");
        // An arrow from the player is not stopped by the indicator and lands.
        has(r("hurt " + ind + " 3 by me projectile"), "[arrow] landed at (0.00, 0.00, 0.00)");
        // with nothing to hit, the thrown blade lands and is gone 200 ticks later
        String out = r("kill " + z + "\ntick 10\npress skill\ntick 4\nhud");
        has(out, "dp_throw_blade_auto_1", "with SwordArrowRenderer", "[render] item Darknight Pursuiters x1 (epic) THIRD_PERSON_RIGHT_HAND at (0.00, -0.06, 2.25) pointing (0.00, -0.13, 0.74)", "cull off",
                "uv (0.13, 0.06) light"); // the trail's own sprite, not the whole atlas
        // After 210 more ticks, neither the landed blade nor the 20-tick indicator remains.
        out = r("tick 210\nhud");
        assertFalse(out.contains("SwordArrowRenderer") || out.contains("Dodge Indicator"), out);
    }

    @Test
    void grapplingHookFliesWithItsLineThenPulls() {
        r(ARMED.replace("\nsummon minecraft:zombie", ""));
        has(r("key skill2 down\npress skill\ntick 3\nhud"), "with GrapplingHookRenderer", "entity_cutout_no_cull epicfight_awaken:textures/entity/grappling_hook.png: 4 vertices", "lines: 2 vertices, the last at (0.00, -0.27, 0.00)"); // the owner's chest, from the eye
        // Ten ticks later, the hook combo moves on to its ground follow-up and the player has been
        // pulled forward.
        has(r("tick 10\nstatus"), "play epicfight_awaken:biped/skill/hook_ground", "position (0.00, 0.00, 1");
    }

    @Test
    void bladeParticlesParseTravelGrowAndTurn() {
        String p = id(c.log(), "player id (\\d+)");
        has(r("/particle epicfight_awaken:white_blade " + p + " 0 1 0 0 1 0 0 0\nhud"), "[particle] epicfight_awaken:white_blade x0", "cull off\n  (-0.26, -0.53, -0.26)");
        has(r("tick 3\nhud"), "cull off\n  (-0.77, -0.53, -0.77)"); // 70% of the growth in the first third of its life
        has(r("tick 6\n/particle epicfight_awaken:blood_blade " + p + " 0 1 0 0 1 90 0 0\nhud"), "cull off\n  (0.17, -0.53, -0.17) uv (0.00, 1.00) light 14680302");
        // A malformed argument is reported in chat instead of spawning a particle.
        has(r("/particle epicfight_awaken:blood_blade " + p + " 0 1 0 x"), "[chat] Expected");
        EFACustomBladeTrailsOptions options = new EFACustomBladeTrailsOptions(EFAParticles.BLOOD_BLADE.get(), 7, new Vec3(1, 2, 3), 0.5F, 1.5F, 10, 20, 30);
        // Encoding and then decoding with the particle type's codec must give options with the
        // same m_5942_ result.
        assertEquals(options.m_5942_(), EFAParticles.BLOOD_BLADE.get().m_7652_().decode(EFAParticles.BLOOD_BLADE.get().m_7652_().encode(options)).m_5942_());
    }

    @Test
    void willOfKingDrawsWithItsSheath() {
        // The sword is drawn in hand while its sheath renders in the FIXED display context at a
        // set offset.
        has(r("give epicfight_awaken:will_of_king\nhud"), "[render] item Will of King x1 (common) THIRD_PERSON_RIGHT_HAND", "[render] item Sheath x1 (common) FIXED at (0.25, 0.75, 0.10)");
    }

    @Test
    void curseOfNightWearsOff() {
        r(ARMED + "\npress attack\ntick 10\npress skill");
        // The curse applied by Night Fall has worn off within 1210 ticks.
        has(r("tick 1210"), "epicfight_awaken:curse_of_night 1 (0 ticks, beneficial, #ff1010) wore off Zombie#");
    }
}
