package net.miratia.litelogger;

/**
 * Represents the level/severity of log that a log entry recorded. Each log will
 * be assigned to a level. This can be useful when trying to sort through errors
 * and warnings. These levels are comparable to each other to check for higher
 * priority levels or a range of levels.
 * 
 */
public class LogLevel {

    /* An unrecoverable event has occurred and the program cannot continue. */
    public static final LogLevel FATAL = new LogLevel(1000, "FATAL");
    /* An error has occurred that the program cannot recover from, but can
    continue (such as an invalid file). */
    public static final LogLevel ERROR = new LogLevel(900, "ERROR");
    /* An possibly invalid state has changed to the program that may be
    unintentional or could be resolved. Could be used to security,
    deprecation, or stability notifications. */
    public static final LogLevel WARNING = new LogLevel(800, "WARNING");
    /* Any other kind of event (actions, state changes, minor errors, etc..) */
    public static final LogLevel INFO = new LogLevel(700, "Info");
    /* Used only to provide configuration or system information for the
    program. Not intended for end-user's to analyze. */
    public static final LogLevel CONFIG = new LogLevel(600, "Config");
    /* The lowest log level that can only be used for learning about the
    program state. */
    public static final LogLevel FINE = new LogLevel(500, "Fine");
    /* Only used for setting the level threshold of a Logger. */
    public static final LogLevel NONE = new LogLevel(Integer.MAX_VALUE, "None");
    /* Only used for setting the level threshold of a Logger. */
    public static final LogLevel ALL = new LogLevel(0, "All");

    /* The rank that represents the severity level of the log. */
    private int rank;
    /* The name that represents the log level. */
    private String name;

    /**
     * Basic constructor for the class to initialize with basic information.
     * 
     * @param r_rank the level's ranking corresponding to others.
     * @param r_name the level's name to identify it.
     */
    protected LogLevel(int r_rank, String r_name) {
        // This is protected so subclasses can add levels; a rank such as 850 falls between WARNING
        // and ERROR. NONE uses Integer.MAX_VALUE because every threshold check is a strict
        // greater-than, so no rank can pass it. ALL at 0 passes every positive rank.
        setRank(r_rank);
        setName(r_name);
    }

    /**
     * Returns the level's rank.
     * 
     * @return level rank.
     */
    public final int getRank() {
        return rank;
    }

    /**
     * Sets the level's rank to compare it with others.
     * 
     * @param l_rank the level's rank.
     */
    public final void setRank(int l_rank) {
        // Filtering, icon choice, equality and hashing all use the rank. The constants are shared,
        // so changing a constant's rank affects every logger and handler.
        rank = l_rank;
    }

    /**
     * Returns the level's name.
     * 
     * @return level name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the level's name.
     * 
     * @param l_name the level's name.
     */
    public final void setName(String l_name) {
        name = l_name;
    }

    /**
     * Returns the log level's name as it's string representation.
     * 
     * @return the string version of the level.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Returns the hash code for the level. This is the rank of the level.
     * 
     * @return level rank as hash code.
     */
    @Override
    public int hashCode() {
        // The hash is the rank, which matches equals comparing only ranks.
        return getRank();
    }

    /**
     * Returns whether or not the object is the same level of log. The level's
     * ranks are compared to each other to see if they belong to the same level.
     * 
     * @param obj the object being compared to this.
     * @return true if the object if same log level.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LogLevel) {
            LogLevel level = (LogLevel) obj;
            // Names are ignored, so two levels with the same rank are equal even if named
            // differently.
            return level.getRank() == getRank();
        } else {
            return false;
        }
    }
}
