/*
 * Checks the text a LogEntry renders: a level line, a "By" line with the logger's name, an "At"
 * line with the timestamp, a blank line at the end, and for a cause a "Caused by" section whose
 * stack trace appears at ERROR but not at WARNING. Every entry is built directly against the one
 * logger named "entries".
 */
package net.miratia.litelogger;

import static org.junit.Assert.*;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class LogEntryTest {

    private final Logger logger = Logger.getLogger("entries");

    @Test
    public void textHasLevelMessageLoggerAndTime() {
        LogEntry entry = new LogEntry(logger, LogLevel.INFO, "started", null);

        // The expected time comes from the entry's own timestamp, so the check holds whenever the
        // test runs.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(entry.getTimestamp());
        assertEquals("Info: started\nBy entries\nAt " + time + "\n\n", entry.toString());
    }

    @Test
    public void causeShowsItsStackTraceOnlyFromError() {
        IOException cause = new IOException("disk");
        String warning = new LogEntry(logger, LogLevel.WARNING, "w", cause).toString();
        String error = new LogEntry(logger, LogLevel.ERROR, "e", cause).toString();

        // At WARNING the cause gives only its class name and its message, each on its own line,
        // and no stack frame follows.
        assertTrue(warning.endsWith("\nCaused by java.io.IOException\ndisk\n\n"));
        assertFalse(warning.contains("\tat "));
        // At ERROR the printed trace follows the message line, and its first frame lies in this
        // class because the exception was created here.
        assertTrue(error.contains("\nCaused by java.io.IOException\ndisk\njava.io.IOException: disk\n"
                                  + "\tat net.miratia.litelogger.LogEntryTest."));
    }

    @Test
    public void missingMessagesAreLeftOut() {
        // A null message leaves the level line ending right after "WARNING: ", and a cause without
        // a message adds no line after its class name.
        String text = new LogEntry(logger, LogLevel.WARNING, null, new IOException()).toString();

        assertTrue(text.startsWith("WARNING: \nBy entries\n"));
        assertTrue(text.endsWith("\nCaused by java.io.IOException\n\n"));
    }
}
