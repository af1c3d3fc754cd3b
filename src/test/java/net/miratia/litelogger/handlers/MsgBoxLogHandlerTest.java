/*
 * Checks that MsgBoxLogHandler shows a message box only for entries above its own threshold. The
 * box is titled by the level, its icon type follows the level, and its text is the message, a
 * blank line, the "By" line, and the cause's class and message. Each entry is handled on its own
 * thread because the box blocks handleLog until it is answered. The test thread finds the box,
 * checks it, answers it, and then joins the handler thread.
 */
package net.miratia.litelogger.handlers;

import static org.junit.Assert.*;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.junit.Test;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogLevel;
import net.miratia.litelogger.Logger;

public class MsgBoxLogHandlerTest {

    private final Logger logger = Logger.getLogger("boxes");

    /* Handles the entry on another thread, since the message box blocks it. */
    private Thread handleLater(MsgBoxLogHandler handler, LogLevel level, String message,
                               Throwable cause) {
        LogEntry entry = new LogEntry(logger, level, message, cause);
        // handleLog blocks here until the box is closed.
        Thread thread = new Thread(() -> handler.handleLog(entry));
        thread.start();
        return thread;
    }

    /* Waits for the message box, checks it, closes it and waits for the handler. */
    private void assertShown(Thread thread, String title, int type, String text)
            throws Exception {
        JOptionPane pane = MessageBoxes.waitForShown();
        assertEquals(title, MessageBoxes.title(pane));
        assertEquals(type, pane.getMessageType());
        assertEquals(text, pane.getMessage());
        MessageBoxes.close(pane);
        // Joining with a bound keeps a stuck box from hanging the run, and the thread having ended
        // proves that answering the box let handleLog return.
        thread.join(10000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void showsEntriesAboveItsThresholdWithTheLevelsIcon() throws Exception {
        MsgBoxLogHandler handler = new MsgBoxLogHandler();

        // The default handler shows ERROR and WARNING with their own icons but drops INFO, as the
        // second test shows.
        assertShown(handleLater(handler, LogLevel.ERROR, "failed", new IOException("disk")),
                    "ERROR", JOptionPane.ERROR_MESSAGE,
                    "failed\n\nBy boxes\nCaused by java.io.IOException\ndisk\n");
        assertShown(handleLater(handler, LogLevel.WARNING, "low space", null),
                    "WARNING", JOptionPane.WARNING_MESSAGE, "low space\n\nBy boxes\n");
        // With a FINE threshold, INFO gets through, with a plain icon.
        assertShown(handleLater(new MsgBoxLogHandler(LogLevel.FINE), LogLevel.INFO, "started",
                                null),
                    "Info", JOptionPane.PLAIN_MESSAGE, "started\n\nBy boxes\n");
    }

    @Test
    public void dropsEntriesAtItsThreshold() throws Exception {
        Thread thread = handleLater(new MsgBoxLogHandler(), LogLevel.INFO, "started", null);

        // With no box to wait for, handleLog returns at once, and none is on the screen.
        thread.join(10000);
        assertFalse(thread.isAlive());
        assertNull(MessageBoxes.shown());
    }
}
