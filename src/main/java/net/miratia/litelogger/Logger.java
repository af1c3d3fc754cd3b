package net.miratia.litelogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.miratia.litelogger.handlers.ConsoleLogHandler;

/**
 * Used to create logs to be handled by an implementation(s) of LogHandler. In
 * order to create logs, call getLogger(String) with the name of the logger. A
 * logger can be pulled from anywhere as long as the same name is used and it 
 * is from the same JVM process. Each logger is cached within the process. The
 * usual implementation is to add the following code to classes that wish to log
 * content to be handled: <br />
 * 
 * <b>public static final Logger logger = Logger.getLogger(ClassName);</b>
 * <br />
 * 
 * From then on, logs can be created through methods in the Logger class. It
 * also determines the log level.
 * 
 * <br /><br/>
 * By default, a ConsoleLogHandler is added to any logger. This handler
 * outputs to the native console a user should see.
 * 
 */
public class Logger {

    /* Determines what level and up of logs written to the log handlers. */
    private static LogLevel levelThreshold = LogLevel.CONFIG;
    /* Contains the instances of loggers that were created. */
    private static final Map<String, Logger> cachedLoggers =
            new HashMap<String, Logger>();
    /* Contains the handlers that will be used to pass and handle every log. */
    private static final List<LogHandler> handlers = new ArrayList<LogHandler>();
    /* The name of the logger that is being used. */
    private final String name;
    
    static {
        // Add the console log handler.
        handlers.add(new ConsoleLogHandler());
    }

    /**
     * Constructor that assigns the name to the logger.
     * 
     * @param logger_name name of the logger.
     */
    private Logger(String logger_name) {
        // A null name becomes "", but getLogger still caches it under the null key. So
        // getLogger(null) and getLogger("") return different loggers, both named "".
        if (logger_name == null) {
            logger_name = "";
        }
        name = logger_name;
    }

    /**
     * Returns the cached logger with the provided name. If the does not
     * exist, then a new instance will be created and returned as well.
     * 
     * @param logger_name the name of the logger to be returned.
     * @return an instance of Logger with the provided name.
     */
    public static Logger getLogger(String logger_name) {
        if (!cachedLoggers.containsKey(logger_name)) {
            // Create and cache the logger.
            cachedLoggers.put(logger_name, new Logger(logger_name));
        }
        return cachedLoggers.get(logger_name);
    }

    /**
     * Returns a logger with the name of the class.
     * 
     * @param logger_class the class to be used as the logger name.
     * @return an instance of logger with class name.
     */
    public static Logger getLogger(Class logger_class) {
        // This uses the fully qualified class name, so classes with the same simple name in
        // different packages get separate loggers.
        return getLogger(logger_class.getName());
    }

    /**
     * Returns a logger with the name of the class of the object.
     * 
     * @param logger_object an object with the same name as the logger.
     * @return an instance of logger matching the object's class.
     */
    public static Logger getLogger(Object logger_object) {
        // This uses the runtime class, so a subclass instance gets the subclass's logger. A String
        // argument resolves to getLogger(String) and names the logger directly; only a String
        // typed as Object lands here.
        return getLogger(logger_object.getClass());
    }

    /**
     * Adds a log handler to all loggers to handle every log that is created
     * locally.
     * 
     * @param handler the log handler to be used for the loggers.
     */
    public static void addHandler(LogHandler handler) {
        // Handlers and the threshold are static, so they are shared by every logger. A
        // ConsoleLogHandler is already added when the class initializes. The list accepts
        // duplicates, and a handler added twice receives each entry twice.
        handlers.add(handler);
    }
    
    /**
     * Removes the a log handler.
     * 
     * @param handler the handler to remove.
     */
    public static void removeHandler(LogHandler handler) {
        // Only the first match by equals is removed, so a handler added twice stays registered
        // once.
        handlers.remove(handler);
    }

    /**
     * Removes all the log handlers.
     */
    public static void clearHandlers() {
        // This also removes the default ConsoleLogHandler; entries then go nowhere until a handler
        // is added.
        handlers.clear();
    }

    /**
     * Returns the level threshold for logs that can be handled.
     * 
     * @return the level threshold for easy comparison.
     */
    public static LogLevel getLevelThreshold() {
        return levelThreshold;
    }

    /**
     * Sets the level threshold on the loggers for the log handlers.
     * 
     * @param level the threshold of levels for logs.
     */
    public static void setLevelThreshold(LogLevel level) {
        // The threshold applies to every logger at once. NONE silences all of them, and ALL lets
        // every built-in level through.
        levelThreshold = level;
    }

    /**
     * Returns the name of the logger, which is the name used to cache it.
     * 
     * @return the name of the logger.
     */
    public final String getName() {
        return name;
    }

    /**
     * Creates a log and is passed the handler for it to write. The request will
     * not generate the log if the level is not above the threshold.
     * 
     * @param level the level of seriousness of the log.
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void log(LogLevel level, String message, Throwable cause) {
        // These are only assertions, active with -ea. Without them a null message reaches LogEntry
        // and becomes "", and a null level fails at getRank below.
        assert level != null;
        assert message != null;
        // The check is strictly greater, so an entry exactly at the threshold is dropped. With the
        // default CONFIG (600), CONFIG and FINE are dropped and INFO (700) and above pass.
        if (level.getRank() > getLevelThreshold().getRank()) {
            // Create a log entry for the request.
            LogEntry log = new LogEntry(this, level, message, cause);
            // Pass the request to the log handlers.
            for (LogHandler handler : handlers) {
                // The one entry goes to each handler in the order they were added, console first
                // by default. An exception from a handler skips the remaining handlers and reaches
                // the caller. Adding or removing a handler from inside handleLog makes the list
                // iterator throw ConcurrentModificationException.
                handler.handleLog(log);
            }
        }
    }
    
    /**
     * Helper method for logging without a Throwable/Error cause.
     * 
     * @param level the level of seriousness of the log.
     * @param message the human readable message of the log.
     * @see #log(LogLevel, String, Throwable)
     */
    public void log(LogLevel level, String message) {
        // A null cause means the formatted entry has no cause block.
        log(level, message, null);
    }

    /**
     * Method to specifically create a log with a level of Fatal.
     * 
     * @param message the human readable message of the log.
     */
    public void fatal(String message) {
        log(LogLevel.FATAL, message);
    }

    /**
     * Method to specifically create a log with a level of Fatal linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void fatal(String message, Throwable cause) {
        log(LogLevel.FATAL, message, cause);
    }

    /**
     * Method to specifically create a log with a level of Error.
     * 
     * @param message the human readable message of the log.
     */
    public void error(String message) {
        log(LogLevel.ERROR, message);
    }

    /**
     * Method to specifically create a log with a level of Error linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void error(String message, Throwable cause) {
        log(LogLevel.ERROR, message, cause);
    }

    /**
     * Method to specifically create a log with a level of Warning.
     * 
     * @param message the human readable message of the log.
     */
    public void warning(String message) {
        log(LogLevel.WARNING, message);
    }

    /**
     * Method to specifically create a log with a level of Warning linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void warning(String message, Throwable cause) {
        log(LogLevel.WARNING, message, cause);
    }

    /**
     * Method to specifically create a log with a level of Info.
     * 
     * @param message the human readable message of the log.
     */
    public void info(String message) {
        log(LogLevel.INFO, message);
    }

    /**
     * Method to specifically create a log with a level of Info linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void info(String message, Throwable cause) {
        log(LogLevel.INFO, message, cause);
    }

    /**
     * Method to specifically create a log with a level of Config.
     * 
     * @param message the human readable message of the log.
     */
    public void config(String message) {
        log(LogLevel.CONFIG, message);
    }

    /**
     * Method to specifically create a log with a level of Config linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void config(String message, Throwable cause) {
        log(LogLevel.CONFIG, message, cause);
    }

    /**
     * Method to specifically create a log with a level of Fine.
     * 
     * @param message the human readable message of the log.
     */
    public void fine(String message) {
        log(LogLevel.FINE, message);
    }

    /**
     * Method to specifically create a log with a level of Fine linked to a
     * Throwable/Error.
     * 
     * @param message the human readable message of the log.
     * @param cause the Throwable that caused the log to be created.
     */
    public void fine(String message, Throwable cause) {
        log(LogLevel.FINE, message, cause);
    }

    /**
     * Returns the Logger's name in string format.
     * 
     * @return the logger's name.
     */
    @Override
    public String toString() {
        return String.format("Logger(%s)", getName());
    }
}
