/*
 * Drives the mod through a scripted Console in a temporary game directory. start writes the config
 * file and builds the console, and r, kill, chat and has turn the console's text output into
 * assertions. The tests pin the HP-level rules down as numbers: the HP-exp needed is 100 plus 50
 * per level, a death costs 20 plus 10 per level, and respawn health is 10, 12 and 14 for levels 0
 * to 2. Most tests tick once first, because the level reads -1 until the first tick.
 */
package net.mcreator.levelhp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LevelHpTest {
    /**
     * JUnit gives each test a fresh directory, so config files never carry over between tests.
     */
    @TempDir
    Path dir;
    Console c;

    /** Starts the game in a temp dir with this config/levelhpconfig.toml, then plays the lines. */
    String start(String toml, String... lines) throws Exception {
        // The config file is written before the Console is built, because the first test expects
        // it to be reported as loaded at start.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/levelhpconfig.toml"), toml);
        c = new Console(dir);
        return r(lines);
    }

    String r(String... lines) {
        StringBuilder b = new StringBuilder();
        // Runs the lines in order and joins their outputs, so a single call can play a whole
        // script.
        for (String l : lines) b.append(c.run(l));
        return b.toString();
    }

    String kill(String mob) {
        // Everything up to and including the last "[summon] name id N" marker is replaced by N.
        // For example, "...[summon] zombie id 7\n" becomes "7", which gives "kill 7"; without a
        // marker, the whole text is passed on unchanged.
        return r("kill " + r("summon minecraft:" + mob).replaceAll("(?s).*\\[summon] \\S+ id (\\d+)\\s*", "$1"));
    }

    void chat(String expected, String command) {
        // The command's entire output must be exactly one chat line; the command itself serves as
        // the failure message.
        assertEquals("[chat] " + expected + "\n", r(command), command);
    }

    void has(String out, String... parts) {
        // Only substrings are checked, so order and extra output do not matter.
        for (String p : parts) assertTrue(out.contains(p), "no <" + p + "> in:\n" + out);
    }

    @Test
    void startListsItemCapabilityCommandsAndConfig() throws Exception {
        start("");
        has(c.log(), "[start] item level_hp:heartcontainers\n",
                "[start] capability net.mcreator.levelhp.network.LevelHpModVariables$PlayerVariables\n",
                "[start] command /hpexp\n", "[start] command /hplevel\n", "[start] command /hpexpadd\n",
                "[start] command /levelhp\n", "[start] config levelhpconfig.toml loaded");
    }

    @Test
    void firstTickSetsLevelZeroAndNeed100() throws Exception {
        start("");
        // Before the first tick the level still holds its -1 starting value.
        chat("-1.0", "/hplevel");
        r("tick");
        chat("0.0", "/hplevel");
        has(r("hud"), "\"HP-exp to next level: 100\"");
    }

    @Test
    void commandsShowAndAddHpExp() throws Exception {
        start("", "tick");
        chat("0.0", "/hpexp");
        // Adding HP-exp prints nothing, and a non-number argument prints nothing and adds nothing.
        assertEquals("", r("/hpexpadd 150"));
        chat("150.0", "/hpexp");
        assertEquals("", r("/hpexpadd abc"));
        chat("150.0", "/hpexp");
        assertTrue(r("/levelhp").startsWith("[chat] -----------------------(\u00a7cLevel hp settings)"));
    }

    @Test
    void killsGiveHpExpAndLevelUpOnce() throws Exception {
        start("", "tick");
        has(kill("zombie"), "[actionbar] You gained 5 HP-exp.\n");
        has(kill("cow"), "[actionbar] You gained 2 HP-exp.\n");
        chat("7.0", "/hpexp");
        // 5 + 2 = 7, plus 88 makes 95, so the next zombie's 5 reaches exactly the 100 needed.
        r("/hpexpadd 88", "hurt me 15");
        has(kill("zombie"), "[actionbar] HP level up! Your HP level is now 1\n");
        // heal: 5 + round((2 + 10 + 2 * 1) * 100%) = 19
        has(r("status"), "health 19.00/20.00");
        // The level-up uses up all 100, leaving 0, and the amount needed rises to 150.
        has(r("hud"), "\"HP level: 1\"", "\"HP-exp: 0\"", "\"HP-exp to next level: 150\"");
    }

    @Test
    void muchHpExpLevelsUpSeveralTimes() throws Exception {
        start("", "tick", "/hpexpadd 400");
        // 405 HP-exp: level 0 -> 1 costs 100, 1 -> 2 costs 150, 2 -> 3 would cost 200
        has(kill("zombie"), "[actionbar] HP level up 2 times! Your HP level is now 2\n");
        // 405 - 100 - 150 = 155 left over.
        chat("155.0", "/hpexp");
        has(r("hud"), "\"HP-exp to next level: 200\"");
    }

    @Test
    void deathLosesHpExpThenLevelsAndRespawnSetsMaxHealth() throws Exception {
        start("", "tick", "give level_hp:heartcontainers 2", "use", "use", "/hpexpadd 50", "die");
        chat("10.0", "/hpexp"); // loss 20 + 10 * 2 = 40
        // Max health is 14 at level 2, against 12 at level 1 and 10 at level 0 in the later
        // respawns.
        has(r("respawn"), "[actionbar] You died and lost 40 HP-exp and 0 HP levels.\n[respawn] health 14.0/14.0");
        r("die"); // 40 > 10 left: 30 more taken from level 2's 150 HP-exp, at level 1
        chat("1.0", "/hplevel");
        // 150 - 30 = 120.
        chat("120.0", "/hpexp");
        has(r("respawn"), " HP-exp and 1 HP levels.\n[respawn] health 12.0/12.0");
        has(r("hud"), "\"HP-exp to next level: 150\"");
    }

    @Test
    void deathLevelLossLowersTheHpExpNeeded() throws Exception {
        // The loss is 20 + 10 * 3 = 50 at level 3, which leaves 60 - 50 = 10 HP-exp; the level
        // loss drops level 3 to 2, so 200 is needed.
        start("[\"Death Loss\"]\nbasediehplevellost = 1.0\n", "tick", "give level_hp:heartcontainers 3", "use", "use", "use", "/hpexpadd 60", "die");
        has(r("respawn"), "[actionbar] You died and lost 50 HP-exp and 1 HP levels.\n");
        has(r("hud"), "\"HP level: 2\"", "\"HP-exp: 10\"", "\"HP-exp to next level: 200\"");
    }

    @Test
    void dieResetConfigResetsLevelAndHpExp() throws Exception {
        start("[\"Death Loss\"]\nhpleveldiereset = true\n", "tick", "give level_hp:heartcontainers 1", "use", "/hpexpadd 150", "die");
        // The reset puts the level at 0, so respawn gives the level-0 health of 10.
        has(r("respawn"), "[actionbar] Your HP level and HP-exp have been reset.\n[respawn] health 10.0/10.0");
        chat("0.0", "/hplevel");
        chat("0.0", "/hpexp");
    }

    @Test
    void heartContainerRaisesLevelOrGivesHpExpAtMax() throws Exception {
        // The 15 damage leaves 5 health, against which the heal is measured.
        start("[\"Basic settings\"]\nmaxhplevel = 1.0\n[\"Level up\"]\nbasehealonlevelup = 4.0\n", "tick", "give level_hp:heartcontainers 3", "hurt me 15");
        assertEquals("[actionbar] HP level up! Your HP level is now 1\n", r("use"));
        has(r("status"), "health 9.00/12.00", "Heart Containers x2"); // 5 + a flat 4
        // At the configured maximum of 1, a further container gives 150 HP-exp, the same as level
        // 1's cost, and the level stays put.
        assertEquals("[actionbar] You gained 150 HP-exp.\n", r("use"));
        chat("1.0", "/hplevel");
        chat("150.0", "/hpexp");
        has(r("status"), "Heart Containers x1");
    }

    @Test
    void hudHiddenByConfig() throws Exception {
        start("[\"Basic settings\"]\nshowhpexpgui = false\n", "tick", "/hpexpadd 5");
        // With the HUD turned off, the hud line prints nothing at all.
        assertEquals("", r("hud"));
    }

    @Test
    void negativeDeathLossIsAPercentage() throws Exception {
        start("[\"Death Loss\"]\nbasediehpexplost = -50.0\n", "tick", "/hpexpadd 150", "die");
        // -50 takes 50% of 150, which leaves 75.
        chat("75.0", "/hpexp");
    }

    @Test
    void deathLossSpanningLevelsTakesEachLevelsCost() throws Exception {
        start("[\"Death Loss\"]\nbasediehpexplost = 220.0\n", "tick", "give level_hp:heartcontainers 3", "use", "use", "use", "die");
        // 250 lost at level 3 with 0 HP-exp: level 2 costs 200, the other 50 come out of level 1's 150
        chat("1.0", "/hplevel");
        chat("100.0", "/hpexp");
    }

    @Test
    void relogKeepsLevelAndHpExp() throws Exception {
        start("", "tick", "give level_hp:heartcontainers 1", "use", "/hpexpadd 150", "relog");
        chat("1.0", "/hplevel");
        chat("150.0", "/hpexp");
    }
}
