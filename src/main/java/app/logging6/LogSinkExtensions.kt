package app.logging6

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority

/** Builds and writes the message only when the sink takes this priority. */
internal inline fun LogSink.log(priority: LogPriority, tag: String, message: () -> String) {
    if (isEnabled(priority)) log(priority, tag, message())
}

/** Logs at ERROR with the exception attached. */
internal inline fun LogSink.e(tag: String, exception: Throwable, message: () -> String) {
    if (isEnabled(LogPriority.ERROR)) logException(LogPriority.ERROR, tag, message(), exception)
}
