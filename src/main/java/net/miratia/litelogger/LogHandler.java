package net.miratia.litelogger;

/**
 * This interface is responsible for handling written logs from each instance of
 * the Logger class. The responsibility of a LogHandler is to decide how to deal
 * with a log and write it some how. An example is that there is a log handler
 * that can write the log to an output stream.
 * 
 */
public interface LogHandler {

    /**
     * Interface method that is expected to be implemented in every LogHandler.
     * 
     * @param log the log entry that needs to be handled.
     */
    public void handleLog(LogEntry log);

}
