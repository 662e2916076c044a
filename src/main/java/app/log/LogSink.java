package app.log;

import com.yandex.plus.log.api.LogPriority;

/**
 * Logging destination that can be queried per priority and then given messages, with or without a
 * throwable.
 */
public interface LogSink {
    boolean isEnabled(LogPriority priority);

    void log(LogPriority priority, String tag, String message);

    void logException(LogPriority priority, String tag, String message, Throwable throwable);
}
