/*
 * Checks that LogLevel orders and compares levels by rank alone. The built-in levels rise strictly
 * from ALL to NONE, a program's own subclass is filtered by the threshold according to where its
 * rank falls, and equals and hashCode ignore both the name and the class.
 */
package net.miratia.litelogger;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LogLevelTest {

    /* A program's own level between WARNING and ERROR. */
    private static class Severe extends LogLevel {
        Severe() {
            // 850 lies above WARNING's rank (800, which the equality test below relies on) and
            // below ERROR's, as the threshold test shows.
            super(850, "SEVERE");
        }
    }

    @Test
    public void builtInLevelsAreRanked() {
        LogLevel[] ranked = {LogLevel.ALL, LogLevel.FINE, LogLevel.CONFIG, LogLevel.INFO,
                             LogLevel.WARNING, LogLevel.ERROR, LogLevel.FATAL, LogLevel.NONE};
        // Checking each neighbouring pair proves the whole array strictly increasing.
        for (int i = 1; i < ranked.length; i++) {
            assertTrue(ranked[i] + " above " + ranked[i - 1],
                       ranked[i].getRank() > ranked[i - 1].getRank());
        }
    }

    @Test
    public void ownLevelFallsBetweenOthers() {
        Logger logger = Logger.getLogger("levels");
        // Clearing first makes the list the only handler, so its size counts exactly what passed
        // the threshold.
        Logger.clearHandlers();
        List<LogEntry> entries = new ArrayList<LogEntry>();
        Logger.addHandler(entries::add);
        LogLevel severe = new Severe();

        // A WARNING threshold lets rank 850 through, while an ERROR threshold stops it, which
        // leaves one entry.
        Logger.setLevelThreshold(LogLevel.WARNING);
        logger.log(severe, "passes WARNING");
        Logger.setLevelThreshold(LogLevel.ERROR);
        logger.log(severe, "stopped by ERROR");

        assertEquals(1, entries.size());
        assertTrue(entries.get(0).toString().startsWith("SEVERE: passes WARNING\n"));
    }

    @Test
    public void levelsAreEqualByRankAlone() {
        // Same rank as WARNING under another name and class, so equal to it, with the same hash
        // code.
        LogLevel warning = new LogLevel(800, "Caution") { };

        assertEquals(LogLevel.WARNING, warning);
        assertEquals(LogLevel.WARNING.hashCode(), warning.hashCode());
        assertNotEquals(LogLevel.ERROR, warning);
        assertFalse(LogLevel.WARNING.equals("WARNING"));
    }
}
