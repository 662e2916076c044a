/*
 * Singleton RawLogListResult.Failure for an oversized log list. The private constructor leaves
 * INSTANCE as its only value.
 */
package app.logs;

import dallera.RawLogListResult;

public final class LogListTooLarge extends RawLogListResult.Failure {
    public static final LogListTooLarge INSTANCE = new LogListTooLarge();

    private LogListTooLarge() {
    }

    public java.lang.String toString() {
        return "log-list.json is too large";
    }
}
