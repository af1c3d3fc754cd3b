package net.miratia.litelogger.handlers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the components of the handlers' windows and the message boxes they
 * show, for the tests that run under a display.
 */
final class MessageBoxes {

    private MessageBoxes() {
    }

    /**
     * Returns the first component of the type inside the container, or null.
     */
    static <T extends Component> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the option pane of the message box on the screen, or null.
     */
    static JOptionPane shown() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                JOptionPane pane = find((JDialog) window, JOptionPane.class);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    /**
     * Waits up to ten seconds for a message box and returns its option pane.
     */
    static JOptionPane waitForShown() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            JOptionPane pane = shown();
            if (pane != null) {
                return pane;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box was shown");
    }

    /**
     * Returns the title of the message box around the pane.
     */
    static String title(JOptionPane pane) {
        return ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle();
    }

    /**
     * Answers the message box as its OK button does, which closes it.
     */
    static void close(JOptionPane pane) throws Exception {
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
    }
}
