/*
 * Abstract CancellationException whose instances skip stack capture and keep an empty trace.
 */
package app.compose.util

import java.util.concurrent.CancellationException

abstract class ScopeCancellationException(
    message: String? = null,
) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
