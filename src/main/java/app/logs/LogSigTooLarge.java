/*
 * Singleton RawLogListResult.Failure for an oversized signature file. The private constructor
 * makes INSTANCE the sole instance.
 */
package app.logs;

import dallera.RawLogListResult;

public final class LogSigTooLarge extends RawLogListResult.Failure {
    public static final LogSigTooLarge INSTANCE = new LogSigTooLarge();

    private LogSigTooLarge() {
    }

    public java.lang.String toString() {
        return "log-list.sig is too large";
    }
}
