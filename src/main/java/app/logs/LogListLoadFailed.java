/*
 * Singleton ServerListResult.Invalid for a log list that failed to load. It is compared by
 * identity against INSTANCE.
 */
package app.logs;

import dallera.ServerListResult;

public final class LogListLoadFailed extends ServerListResult.Invalid {
    public static final LogListLoadFailed INSTANCE = new LogListLoadFailed();

    private LogListLoadFailed() {
    }

    public java.lang.String toString() {
        return "log-list.json failed to load";
    }
}
