package net.miratia.litelogger.handlers;

import javax.swing.JOptionPane;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogHandler;
import net.miratia.litelogger.LogLevel;

/**
 * A useful LogHandler that displays a message box with the filtered log entry
 * from the Logger. This can be used for an easy way to display JPanes to the
 * user.
 * 
 */
public final class MsgBoxLogHandler implements LogHandler {

    /* The handler message box will only look for logs above this threshold. */
    private final LogLevel levelThreshold;

    /**
     * Basic constructor for the class that sets the level threshold to show.
     * 
     * @param threshold the lowest level to be shown in a JOptionPane.
     */
    public MsgBoxLogHandler(LogLevel threshold) {
        // This is a second filter after the Logger's global one, and it is also strictly greater,
        // so an entry must exceed both thresholds. A null threshold fails on the first entry
        // handled.
        levelThreshold = threshold;
    }

    /**
     * Constructor that uses Info as the level threshold.
     * 
     * @see #MsgBoxLogHandler(net.miratia.litelogger.LogLevel) 
     */
    public MsgBoxLogHandler() {
        // Under this default, INFO entries themselves are not shown; WARNING and above are.
        this(LogLevel.INFO);
    }

    /**
     * Returns a formatted string that is suitable for a JOptionPane.
     * 
     * @param log the log to generate a formatted message.
     * @return formatted message from the log.
     */
    private String guiMessage(LogEntry log) {
        // The level is shown as the dialog title, so the text leaves it out; no stack trace is
        // included.
        StringBuilder logString = new StringBuilder();

        logString.append(log.getMessage());
        logString.append("\n\n");
        logString.append("By ");
        logString.append(log.getParent().getName());
        logString.append("\n");

        if (log.getCause() != null) {
            logString.append("Caused by ");
            logString.append(log.getCause().getClass().getName());
            logString.append("\n");
            if (log.getCause().getMessage() != null) {
                logString.append(log.getCause().getMessage());
                logString.append("\n");
            }
        }

        return logString.toString();
    }

    /**
     * Be warned that when the log is not above the level of threshold, it will
     * be dropped.
     * 
     * @param log the log being handled and filter.
     */
    @Override
    public void handleLog(LogEntry log) {
        // showMessageDialog is modal and blocks the logging thread until the user closes it.
        // Because Logger calls handlers one after another, the log call returns only after that.
        if (log.getLevel().getRank() > levelThreshold.getRank()) {

            int type;
            // Determine the type of message box for the log level.
            if (log.getLevel().getRank() >= LogLevel.ERROR.getRank()) {
                // ERROR and FATAL get the error icon, WARNING gets the warning icon, and lower
                // ranks get no icon.
                type = JOptionPane.ERROR_MESSAGE;
            } else if (log.getLevel().getRank() >= LogLevel.WARNING.getRank()) {
                type = JOptionPane.WARNING_MESSAGE;
            } else {
                type = JOptionPane.PLAIN_MESSAGE;
            }

            // Show the log entry's message.
            JOptionPane.showMessageDialog(null,
                                          guiMessage(log),
                                          log.getLevel().getName(),
                                          type);
        }
    }

}
