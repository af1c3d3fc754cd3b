/*
 * Checks that ConsoleLogHandler writes an entry's text, exactly and with nothing added, to
 * whatever System.out is when handleLog runs.
 */
package net.miratia.litelogger.handlers;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogLevel;
import net.miratia.litelogger.Logger;

public class ConsoleLogHandlerTest {

    @Test
    public void writesEntriesToStandardOutput() {
        // The real stream is saved and put back in finally, so a failing assertion does not leave
        // later tests writing into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            LogEntry entry = new LogEntry(Logger.getLogger("console"), LogLevel.INFO, "hi", null);
            new ConsoleLogHandler().handleLog(entry);
            assertEquals(entry.toString(), console.toString());
        } finally {
            System.setOut(out);
        }
    }
}
