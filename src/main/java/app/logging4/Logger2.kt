package app.logging4

import com.lanvivan.common.logger.Logger
import com.yandex.plus.core.analytics.logging.PlusLogTag

/** The subscription SDK's log: entries go to the app's logger under the SDK part's tag name. */
object Logger2 {
    fun info(tag: PlusLogTag, message: String) = Logger.log(Logger.Priority.INFO, tag.name, message, null)

    fun warn(tag: PlusLogTag, message: String) = Logger.log(Logger.Priority.WARNING, tag.name, message, null)

    fun e(tag: PlusLogTag, message: String, error: Throwable?) = Logger.log(Logger.Priority.ERROR, tag.name, message, error)
}
