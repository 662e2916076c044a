/*
 * Maps throwables to ParcelableError and back, keeping only the message and whether isRetryable
 * held.
 */
package app.network8

import app.error2.NoNetworkException
import com.lanvivan.core.network.extension.ParcelableError

fun Throwable.toParcelableError(): ParcelableError = ParcelableError(
    isNoNetworkError = isRetryable(),
    message = message
)

fun ParcelableError.toThrowable(): Throwable = when {
    // Any retryable error comes back as NoNetworkException, for example a socket timeout, so the
    // original type is lost.
    isNoNetworkError -> NoNetworkException()
    else -> Throwable(message)
}
