/*
 * Decides whether a throwable is a transient network failure, checking the throwable itself and
 * then each cause in turn.
 */
package app.network8

import app.error2.NoNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

fun Throwable.isRetryable(): Boolean = when {
    this is NoNetworkException -> true
    this is UnknownHostException -> true
    this is SSLException -> true
    this is SocketTimeoutException -> true
    // Recursing through causes catches wrapped failures, for example an UnknownHostException
    // inside a RuntimeException.
    cause != null -> cause!!.isRetryable()
    else -> false
}
