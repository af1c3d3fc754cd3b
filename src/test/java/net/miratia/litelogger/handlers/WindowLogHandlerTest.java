/*
 * Checks WindowLogHandler, a non-modal window titled "Program Log". It lists one row per entry
 * above its own threshold, opens a message box for the selected row on "View Details", and only
 * hides on "Close". Each test makes a new window the only handler. Afterwards the console handler
 * and the CONFIG threshold are put back, and the window is disposed on the event thread.
 */
package net.miratia.litelogger.handlers;

import static org.junit.Assert.*;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.miratia.litelogger.LogLevel;
import net.miratia.litelogger.Logger;

public class WindowLogHandlerTest {

    private final Logger logger = Logger.getLogger("window");
    private WindowLogHandler window;
    private JList<?> list;

    @Before
    public void addWindow() {
        window = new WindowLogHandler();
        // The list is found once by searching the window's components; rows and the selection test
        // both use it.
        list = MessageBoxes.find(window, JList.class);
        Logger.clearHandlers();
        Logger.addHandler(window);
    }

    @After
    public void restoreDefaults() throws Exception {
        Logger.clearHandlers();
        Logger.addHandler(new ConsoleLogHandler());
        Logger.setLevelThreshold(LogLevel.CONFIG);
        SwingUtilities.invokeAndWait(window::dispose);
    }

    private JButton button(String text) {
        // Only direct children of the content pane are searched, which is where the buttons are.
        for (Component child : window.getContentPane().getComponents()) {
            if (child instanceof JButton && ((JButton) child).getText().equals(text)) {
                return (JButton) child;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /* Reads the list on the event thread, once the entries handed to it are in. */
    private List<Object> rows() throws Exception {
        List<Object> rows = new ArrayList<Object>();
        SwingUtilities.invokeAndWait(() -> {
            ListModel<?> model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                rows.add(model.getElementAt(i));
            }
        });
        return rows;
    }

    @Test
    public void listsEntriesAboveItsThreshold() throws Exception {
        // With Logger passing every level, "dropped" is stopped by the window's own threshold,
        // which keeps INFO but not CONFIG.
        Logger.setLevelThreshold(LogLevel.ALL);
        logger.config("dropped");
        logger.info("started");
        logger.warning("low space");

        assertEquals("Program Log", window.getTitle());
        assertFalse(window.isModal());
        assertEquals(List.of("Info: started", "WARNING: low space"), rows());
    }

    @Test
    public void viewDetailsShowsTheSelectedEntry() throws Exception {
        logger.info("started");
        logger.error("failed", new IOException("disk"));
        // The click goes through invokeLater because a box would block the event thread. The empty
        // invokeAndWait then waits for the click to finish, so no box means nothing happens
        // without a selection.
        SwingUtilities.invokeLater(button("View Details")::doClick);
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(MessageBoxes.shown());

        // Rows follow logging order, so index 1 is the ERROR entry.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        SwingUtilities.invokeLater(button("View Details")::doClick);
        JOptionPane pane = MessageBoxes.waitForShown();

        assertEquals("ERROR", MessageBoxes.title(pane));
        assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        assertEquals("failed\n\nBy window\nCaused by java.io.IOException\ndisk\n", pane.getMessage());
        // Answering the box frees the event thread before @After disposes the window there.
        MessageBoxes.close(pane);
    }

    @Test
    public void closeHidesTheWindowAndKeepsItsEntries() throws Exception {
        SwingUtilities.invokeAndWait(() -> window.setVisible(true));
        logger.info("kept");
        // Close can run with invokeAndWait because it only hides the window and opens nothing that
        // blocks.
        SwingUtilities.invokeAndWait(button("Close")::doClick);

        assertFalse(window.isVisible());
        // Hiding keeps the list, so reopening the window would show the same rows.
        assertEquals(List.of("Info: kept"), rows());
    }
}
