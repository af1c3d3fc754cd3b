/*
 * Checks that WriterLogHandler writes each entry's text to its writer and flushes it, and that
 * close closes the writer, after which entries are dropped with no exception.
 */
package net.miratia.litelogger.handlers;

import static org.junit.Assert.*;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogLevel;
import net.miratia.litelogger.Logger;

public class WriterLogHandlerTest {

    private final LogEntry entry =
            new LogEntry(Logger.getLogger("writer"), LogLevel.WARNING, "low space", null);

    @Test
    public void writesAndFlushesEachEntry() {
        StringWriter text = new StringWriter();
        // The BufferedWriter passes text on to the StringWriter only when flushed, so matching
        // text proves a flush after each entry. Two entries appear in order.
        WriterLogHandler handler = new WriterLogHandler(new BufferedWriter(text));

        handler.handleLog(entry);
        handler.handleLog(entry);

        assertEquals(entry.toString() + entry.toString(), text.toString());
    }

    @Test
    public void closeClosesTheWriterAndLaterWritesAreLost() throws IOException {
        StringWriter text = new StringWriter();
        BufferedWriter writer = new BufferedWriter(text);
        WriterLogHandler handler = new WriterLogHandler(writer);

        handler.close();
        // After close, handleLog throws nothing, and the entry never reaches the text.
        handler.handleLog(entry);

        assertEquals("", text.toString());
        try {
            writer.write("x");
            fail("the writer is still open");
        } catch (IOException closed) {
            // BufferedWriter refuses writes once closed.
        }
    }
}
