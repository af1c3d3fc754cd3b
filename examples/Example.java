import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.FileWriter;
import java.io.IOException;

import net.miratia.litelogger.LogLevel;
import net.miratia.litelogger.Logger;
import net.miratia.litelogger.handlers.WindowLogHandler;
import net.miratia.litelogger.handlers.WriterLogHandler;

/**
 * Logs a few entries to the console, to the file named by the first argument
 * and to a log window. The program ends when the log window is closed.
 */
public class Example {

    public static final Logger logger = Logger.getLogger(Example.class);

    public static void main(String[] args) throws IOException {
        Logger.addHandler(new WriterLogHandler(new FileWriter(args[0])));
        WindowLogHandler window = new WindowLogHandler();
        Logger.addHandler(window);
        // The window only hides when closed; disposing it lets the program end.
        window.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                window.dispose();
            }
        });
        window.setVisible(true);

        logger.info("Example started");
        logger.fine("Below the threshold, so no handler gets it");
        logger.warning("Settings file not found, using defaults");
        try {
            Integer.parseInt("forty-two");
        } catch (NumberFormatException ex) {
            logger.error("Could not read the answer", ex);
        }
        logger.log(LogLevel.FATAL, "Giving up");
    }
}
