/*
 * Logging contract with one method per severity, each taking a tag and a message; only error also
 * takes a throwable.
 */
package app.logging.level;

public interface Logger2 {

    void fatal(String tag, String message);
    void error(String tag, String message, Throwable error);
    void warn(String tag, String message);
    void info(String tag, String message);
    void debug(String tag, String message);
    void trace(String tag, String message);
}
