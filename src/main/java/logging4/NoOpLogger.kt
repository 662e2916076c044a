/*
 * A LogSink that discards every message and reports all priorities as disabled.
 */
package logging4

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority

internal object NoOpLogger2 : LogSink {
    override fun log(priority: LogPriority, tag: String, message: String) = Unit
    override fun logException(priority: LogPriority, tag: String, message: String, exception: Throwable) = Unit
    override fun isEnabled(priority: LogPriority): Boolean = false
}
