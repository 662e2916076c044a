package app.diagnostics

import com.lanvivan.common.logger.Logger

/**
 * Logs an error by its own message, at error level, into the app's logger.
 */
object MessageFormat {
    private const val TAG = "MessageFormat"

    @JvmStatic
    fun isEnabled(): Boolean = Logger.minPriority <= Logger.Priority.ERROR

    @JvmStatic
    fun log(message: String?, throwable: Throwable?) {
        Logger.log(Logger.Priority.ERROR, TAG, message, throwable)
    }
}
