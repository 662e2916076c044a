/*
 * Adds priority-specific helpers on top of the sink's logException, along with a session id and
 * access to stored entries. Each helper turns a null message into an empty string and passes the
 * tag and error through unchanged.
 */
package logging2

import com.yandex.plus.log.api.LogPriority
import java.util.UUID
import app.log.LogSink

public interface PayLogger : LogSink {

    public val sessionId: UUID

    /**
     * A null message is logged as an empty string. The tag is logged as given.
     */
    public fun logInfo(tag: String, message: String? = null, error: Throwable? = null) {
        logException(LogPriority.INFO, tag, message.orEmpty(), error)
    }

    public fun logVerbose(tag: String, message: String? = null, error: Throwable? = null) {
        logException(LogPriority.VERBOSE, tag, message.orEmpty(), error)
    }

    public fun logDebug(tag: String, message: String? = null, error: Throwable? = null) {
        logException(LogPriority.DEBUG, tag, message.orEmpty(), error)
    }

    public fun logErrorWithRequestId(
        tag: String,
        message: String? = null,
        error: Throwable? = null,
        requestId: String? = null
    ) {
        // The request id is always appended after ";requestId=", even when it is null, so the
        // message "timeout" with no id is logged as "timeout;requestId=null".
        logException(
            LogPriority.ERROR,
            tag,
            message.orEmpty() + ";requestId=" + requestId,
            error
        )
    }

    public fun getLogs(): List<LogEntry>
}
