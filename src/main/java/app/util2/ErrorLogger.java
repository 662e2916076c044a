/*
 * Callback contract for reporting a message together with a Throwable.
 */
package app.util2;

public interface ErrorLogger {
    void log(String message, Throwable throwable);
}
