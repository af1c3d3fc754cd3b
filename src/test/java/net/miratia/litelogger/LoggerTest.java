/*
 * Checks the shared state behind Logger: a cache of loggers by name, one handler list, and one
 * level threshold that every logger uses. Since handlers and threshold outlive a test,
 * restoreDefaults puts back a single console handler and the CONFIG threshold after each one.
 * Standard output is captured once for the class, so the default console handler's text can be
 * read.
 */
package net.miratia.litelogger;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import net.miratia.litelogger.handlers.ConsoleLogHandler;

public class LoggerTest {

    /* Standard output as the console handlers of this JVM see it. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    private final Logger logger = Logger.getLogger("test");
    private final List<String> seen = new ArrayList<String>();

    @BeforeClass
    public static void captureConsole() {
        // This runs before Logger's class is loaded, so its default handler writes here.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void restoreDefaults() {
        // Order matters: clearing first keeps the console handler from being registered twice
        // across tests.
        Logger.clearHandlers();
        Logger.addHandler(new ConsoleLogHandler());
        Logger.setLevelThreshold(LogLevel.CONFIG);
    }

    @Test
    public void loggersAreCachedByName() {
        // A name returns one cached instance, a class resolves to its full name, and an object
        // resolves to its class.
        assertSame(Logger.getLogger("test"), logger);
        assertEquals("test", logger.getName());
        assertSame(Logger.getLogger("net.miratia.litelogger.LoggerTest"),
                   Logger.getLogger(LoggerTest.class));
        assertSame(Logger.getLogger(LoggerTest.class), Logger.getLogger((Object) this));
        assertNotSame(Logger.getLogger("other"), logger);
    }

    @Test
    public void logHandsOneEntryToEveryHandlerInOrder() {
        Logger.clearHandlers();
        // Handlers are called in the order they were added, each with the same entry; the list
        // collects it to check that its parent is the logging logger.
        Logger.addHandler(log -> seen.add("first " + log.getMessage()));
        Logger.addHandler(log -> seen.add("second " + log.getMessage()));
        List<LogEntry> entries = new ArrayList<LogEntry>();
        Logger.addHandler(entries::add);

        logger.warning("low space");

        assertEquals(List.of("first low space", "second low space"), seen);
        assertSame(logger, entries.get(0).getParent());
    }

    @Test
    public void eachLevelMethodLogsAtItsLevel() {
        Logger.clearHandlers();
        // The threshold ALL is needed, or the default CONFIG would drop both the config and the
        // fine calls.
        Logger.setLevelThreshold(LogLevel.ALL);
        Logger.addHandler(log -> seen.add(log.getLevel() + " " + (log.getCause() != null)));
        Throwable cause = new RuntimeException();

        // Each level method is called once without a cause and once with one; the expected strings
        // show that the one-argument form passes a null cause.
        logger.fatal("m");
        logger.fatal("m", cause);
        logger.error("m");
        logger.error("m", cause);
        logger.warning("m");
        logger.warning("m", cause);
        logger.info("m");
        logger.info("m", cause);
        logger.config("m");
        logger.config("m", cause);
        logger.fine("m");
        logger.fine("m", cause);

        assertEquals(List.of("FATAL false", "FATAL true", "ERROR false", "ERROR true",
                             "WARNING false", "WARNING true", "Info false", "Info true",
                             "Config false", "Config true", "Fine false", "Fine true"), seen);
    }

    @Test
    public void onlyLevelsAboveTheThresholdPass() {
        Logger.clearHandlers();
        Logger.addHandler(log -> seen.add(log.getMessage()));
        // CONFIG is the default, and a CONFIG entry is dropped, so only levels strictly above the
        // threshold pass; NONE silences even FATAL, and ALL lets FINE through.
        assertEquals(LogLevel.CONFIG, Logger.getLevelThreshold());
        logger.config("at the default");
        logger.info("above the default");
        Logger.setLevelThreshold(LogLevel.NONE);
        logger.fatal("silenced");
        Logger.setLevelThreshold(LogLevel.ALL);
        logger.fine("all pass");

        assertEquals(List.of("above the default", "all pass"), seen);
    }

    @Test
    public void handlerListAddsRemovesAndClears() {
        // Runs before clearHandlers, so the default console handler writes into the captured
        // stream.
        logger.info("to the default console");
        assertTrue(console.toString().contains("Info: to the default console\nBy test\n"));

        Logger.clearHandlers();
        LogHandler handler = log -> seen.add(log.getMessage());
        // Adding the same handler twice registers it twice, so "twice" is seen twice. Each
        // removeHandler takes out one registration, and a removal with none left does nothing
        // visible.
        Logger.addHandler(handler);
        Logger.addHandler(handler);
        logger.info("twice");
        Logger.removeHandler(handler);
        logger.info("once");
        Logger.removeHandler(handler);
        logger.info("none");
        Logger.addHandler(handler);
        Logger.clearHandlers();
        logger.info("cleared");

        assertEquals(List.of("twice", "twice", "once"), seen);
    }
}
