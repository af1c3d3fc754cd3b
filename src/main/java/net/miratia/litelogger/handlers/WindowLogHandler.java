package net.miratia.litelogger.handlers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogHandler;
import net.miratia.litelogger.LogLevel;

/**
 * A useful LogHandler that displays a LogWindow with a basic list of logs. The
 * message for the log in the list is formated as [Level]: [Message]. This
 * handler is usefull for displaying advanced data about a log
 * without the user getting annoyed. At the same time, data that has been logged
 * is not lost and can be accessed at a later time.
 * 
 */
public class WindowLogHandler extends JDialog implements LogHandler {

    /* The handler message box will only look for logs above this threshold. */
    private final LogLevel levelThreshold;

    /* The log entries shown in the list, in the same order. */
    private List<LogEntry> logEntries = new ArrayList<LogEntry>();

    private JButton btnClose;
    private JButton btnView;
    private JScrollPane scrollLogs;
    private JList listLogs;


    /**
     * Basic constructor for the class that sets the level threshold to show.
     * 
     * @param threshold the lowest level to be shown in the list.
     */
    public WindowLogHandler(LogLevel threshold) {
        // The cast selects the JDialog(Dialog, boolean) constructor, since a bare null would be
        // ambiguous. False makes the dialog modeless, so the program keeps running while it is
        // open. The constructor does not show the dialog; callers use setVisible(true).
        super((java.awt.Dialog) null, false);
        initComponents();
        // This runs after initComponents because centering needs the size that pack computed.
        setLocationRelativeTo(null);
        levelThreshold = threshold;
    }

    /**
     * Constructor that uses Config as the level threshold.
     * 
     * @see #WindowLogHandler(net.miratia.litelogger.LogLevel) 
     */
    public WindowLogHandler() {
        // The default is CONFIG (600), so only INFO and above are listed; entries exactly at the
        // threshold are dropped.
        this(LogLevel.CONFIG);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        scrollLogs = new javax.swing.JScrollPane();
        listLogs = new javax.swing.JList();
        btnView = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();

        setTitle("Program Log");
        // The preferred size is set before pack so that pack sizes the dialog to it.
        setPreferredSize(new java.awt.Dimension(640, 300));

        // handleLog casts the model to DefaultListModel, so replacing it with another model type
        // breaks logging.
        listLogs.setModel(new javax.swing.DefaultListModel());
        listLogs.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollLogs.setViewportView(listLogs);

        btnView.setMnemonic('V');
        btnView.setText("View Details");
        btnView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnViewActionPerformed(evt);
            }
        });

        btnClose.setMnemonic('C');
        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollLogs, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnView)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnClose)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // The buttons sit above the list, and the list keeps a preferred height of 279.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnView)
                    .addComponent(btnClose))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(scrollLogs, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Be warned that when the log is not above the level of threshold, it will
     * be dropped.
     * 
     * @param log the log being handled and filter.
     */
    @Override
    public void handleLog(LogEntry log) {
        // A Logger calls its handlers on the thread that logs, but the list may only change on
        // Swing's event thread, so the entry is handed over to it.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    handleLog(log);
                }
            });
            return;
        }
        if (log.getLevel().getRank() > levelThreshold.getRank()) {
            // Add the log to the jlist.
            logEntries.add(log);
            // logEntries and the list model are appended together and never reordered or trimmed,
            // so a list index is also the index into logEntries.
            DefaultListModel model = (DefaultListModel) listLogs.getModel();
            // The level part uses LogLevel.toString, which is the level name, e.g. "WARNING: Disk
            // almost full".
            model.addElement(String.format("%s: %s",
                                           log.getLevel(),
                                           log.getMessage()));
        }
    }

    /**
     * Returns a formatted string that is suitable for a JOptionPane.
     * 
     * @param log the log to generate a formatted message.
     * @return formatted message from the log.
     */
    private String guiMessage(LogEntry log) {
        // The level is the dialog title, so the text leaves it out; no stack trace is included.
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

    private void btnViewActionPerformed(java.awt.event.ActionEvent evt) {
        int index = listLogs.getSelectedIndex();

        // getSelectedIndex returns -1 when nothing is selected, so the button then does nothing.
        if (index >= 0 && index < logEntries.size()) {
            LogEntry log = logEntries.get(index);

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

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog is hidden rather than disposed, so the collected entries stay and
        // setVisible(true) shows them again.
        setVisible(false);
    }
    
}
