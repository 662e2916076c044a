package network

import app.error3.AppException
import app.network8.isRetryable as isRetryableError

/**
 * Tells network failures apart from other errors.
 */
object NetworkErrorChecker {

    @JvmStatic
    fun isNetworkError(throwable: Throwable): Boolean = AppException.isNetworkError(throwable)

    operator fun invoke(throwable: Throwable): Boolean = isNetworkError(throwable)

    /** A network failure anywhere in the cause chain, worth trying again. */
    @JvmStatic
    fun isRetryable(throwable: Throwable): Boolean = throwable.isRetryableError()
}
