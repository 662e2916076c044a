package app.diagnostics

import com.lanvivan.common.logger.Logger

/**
 * Error-level logging into the app's logger.
 */
object ErrorLogger {
    @JvmStatic
    fun isEnabled(): Boolean = Logger.minPriority <= Logger.Priority.ERROR

    @JvmStatic
    fun error(tag: String, message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.ERROR, tag, message, throwable)
    }
}
