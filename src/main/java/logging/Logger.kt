package logging

import com.lanvivan.common.logger.Logger as AppLogger

/**
 * The libraries' logger: tagged messages at a priority, written through the app's logger. A tag
 * may be a string or a value naming a part of a library; its text is the tag.
 */
object Logger {

    @JvmStatic
    fun isEnabled(): Boolean = AppLogger.minPriority <= AppLogger.Priority.DEBUG

    @JvmStatic
    fun isDebugEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun log(message: String) = AppLogger.log(AppLogger.Priority.DEBUG, "Logger", message, null)

    @JvmStatic
    fun log(tag: Any, message: String?) = AppLogger.log(AppLogger.Priority.DEBUG, tag.toString(), message, null)

    @JvmStatic
    fun debug(tag: Any, message: String?) = AppLogger.log(AppLogger.Priority.DEBUG, tag.toString(), message, null)

    inline fun debug(tag: Any, message: () -> String) {
        if (isEnabled()) debug(tag, message())
    }

    @JvmStatic
    fun i(tag: Any, message: String?) = info(tag, message)

    @JvmStatic
    fun info(tag: Any, message: String?) = AppLogger.log(AppLogger.Priority.INFO, tag.toString(), message, null)

    @JvmStatic
    fun warn(tag: Any, message: String?) = AppLogger.log(AppLogger.Priority.WARNING, tag.toString(), message, null)

    @JvmStatic
    fun warning(tag: Any, message: String?) = warn(tag, message)

    @JvmStatic
    @JvmOverloads
    fun e(tag: Any, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(tag: Any, message: String?, throwable: Throwable? = null) =
        AppLogger.log(AppLogger.Priority.ERROR, tag.toString(), message, throwable)
}
