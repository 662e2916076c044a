/*
 * Converts to a Kotlin Result; any Failure becomes an IOException whose message is that failure's
 * toString.
 */
package network3

import java.io.IOException

val <T> NetworkResult<T>.isSuccess get() = this is NetworkResult.Success

fun NetworkResult<*>.toResult() = when (this) {
    is NetworkResult.Success -> Result.success(value)
    is NetworkResult.Failure -> Result.failure(IOException(toString()))
}
