package net.miratia.litelogger.handlers;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

import net.miratia.litelogger.LogEntry;
import net.miratia.litelogger.LogHandler;

/**
 * A useful base LogHandler that writes the logs to output Writer. This can be
 * implemented to quickly write handlers that either filter to a specific
 * writer or overwrite the log handlers.
 * 
 */
public class WriterLogHandler implements LogHandler, Closeable {

    /* The output that the handler will be writing to when handling logs. */
    private final Writer output;

    /**
     * Basic constructor for log handler that takes in a writer.
     * 
     * @param handler_output the writer that the logs will write to.
     */
    public WriterLogHandler(Writer handler_output) {
        // This is only an assertion; with -ea off, a null writer fails on the first handled entry.
        assert handler_output != null;
        output = handler_output;
    }

    /**
     * Close the writer that the logs were written to.
     * 
     * @throws IOException if there was an error closing the writer.
     */
    @Override
    public void close() throws IOException {
        // Close the writer when the write handler is no longer needed.
        output.close();
    }

    /**
     * All the logs are written to the writer and then flushed as to not buffer
     * anything.
     * 
     * @param log the log being handled.
     */
    @Override
    public void handleLog(LogEntry log) {
        // An IOException is swallowed, so the entry is lost and the logging call still returns
        // normally. Other exceptions propagate to the Logger.
        try {
            // Write the log entry to the output.
            output.write(log.toString());
            // Each entry is flushed so nothing waits in a buffer if the program exits without
            // calling close.
            output.flush();
        } catch (IOException ex) {
            // Errors while writing a log are ignored.
        }
    }

}
