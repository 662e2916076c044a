package app.util6

import com.lanvivan.common.logger.Logger

/**
 * Reports an error that a background request ended with and that the caller does not otherwise
 * handle: it is logged at error level.
 */
fun reportError(throwable: Throwable) {
    Logger.e("reportError", throwable.message, throwable)
}
