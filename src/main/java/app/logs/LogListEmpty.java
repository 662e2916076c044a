/*
 * One shared ServerListResult.Invalid value with a private constructor, so it is matched by
 * identity against INSTANCE.
 */
package app.logs;

import dallera.ServerListResult;

public final class LogListEmpty extends ServerListResult.Invalid {
    public static final LogListEmpty INSTANCE = new LogListEmpty();

    private LogListEmpty() {
    }

    public java.lang.String toString() {
        return "log-list.json contains no log servers";
    }
}
