package net.evvavo.ef_awaken;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

abstract class ConsoleTest {
    /**
     * Both hands armed plus a target; the lines are run one by one by r.
     */
    static final String ARMED = "give epicfight_awaken:darknight_pursuiters\ngive epicfight_awaken:darknight_pursuiters offhand\nsummon minecraft:zombie";
    @TempDir
    Path dir;
    Console c;

    @BeforeEach
    void start() {
        // A fresh console in a fresh temp dir for each test. Calling start() again re-reads files
        // written into dir.
        c = new Console(dir);
    }

    /** Plays the script's lines and returns what they printed. */
    String r(String script) {
        StringBuilder b = new StringBuilder();
        // Lines are trimmed and their outputs joined with no separator.
        for (String l : script.split("\n")) b.append(c.run(l.trim()));
        return b.toString();
    }

    static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), "no <" + p + "> in:\n" + out);
    }

    /** The id the line printed for the first entity matching the pattern, e.g. "summon \\S+ id (\\d+)". */
    static String id(String out, String pattern) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(out);
        assertTrue(m.find(), pattern + " not in:\n" + out);
        return m.group(1);
    }
}
