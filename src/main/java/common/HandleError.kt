package common

import com.lanvivan.common.logger.Logger

/** Logs a failure no caller handles otherwise, so it is seen instead of lost. */
fun handleError(throwable: Throwable) {
    Logger.e("handleError", throwable.message, throwable)
}
