package app.logging

import com.lanvivan.common.logger.Logger.Priority
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.lanvivan.common.logger.Logger as AppLogger

/**
 * The embedded SDKs' logger: each entry goes to the app's logger, tagged with the SDK part's
 * [PlusLogTag] name (or the caller's own tag).
 */
object Logger {

    fun isEnabled(): Boolean = AppLogger.minPriority <= Priority.DEBUG

    fun log(tag: String, message: String) = AppLogger.log(Priority.DEBUG, tag, message, null)

    fun log(tag: PlusLogTag, message: String, throwable: Throwable? = null) =
        AppLogger.log(Priority.DEBUG, tag.name, message, throwable)

    fun d(tag: PlusLogTag, message: String, throwable: Throwable? = null) =
        AppLogger.log(Priority.DEBUG, tag.name, message, throwable)

    fun i(tag: PlusLogTag, message: String, throwable: Throwable? = null) =
        AppLogger.log(Priority.INFO, tag.name, message, throwable)

    fun e(tag: PlusLogTag, message: String, throwable: Throwable? = null) =
        AppLogger.log(Priority.ERROR, tag.name, message, throwable)

    fun error(tag: PlusLogTag, message: String, throwable: Throwable? = null) = e(tag, message, throwable)
}
