package net.miratia.litelogger.handlers;

import java.io.OutputStreamWriter;

/**
 * A useful LogHandler that writes the logs to the console only. This handler is
 * used by default by a Logger.
 * 
 */
public final class ConsoleLogHandler extends WriterLogHandler {

    /**
     * Basic constructor for the class that sets the System stream as the
     * output stream.
     */
    public ConsoleLogHandler() {
        // The writer uses the platform default charset, and closing this handler closes System.out
        // as well.
        super(new OutputStreamWriter(System.out));
    }

}
