/*
 * Converts values and AuthExceptions into ApiResult and unwraps results. A suspend wrapper maps
 * anything a block throws into a Failure through a caller-supplied mapper.
 */
package fetch

import abort.AbortException
import auth.errors.AuthException
import fetch.ApiResult.Failure
import fetch.ApiResult.Success
import java.util.concurrent.CancellationException

public fun AuthException.toFailure(): ApiResult = ApiResult.failure(error = this)

public fun Any.toSuccess(): ApiResult = ApiResult.success(data = this)

public fun ApiResult.getOrNull(): Any? = when (this) {
    is Success -> data
    is Failure -> null
}

/**
 * Unlike getOrNull, a Failure here throws its stored AuthException.
 */
public fun ApiResult.getOrThrow(): Any = when (this) {
    is Success -> data
    is Failure -> throw error
}

public suspend fun runCatchingSuspend(
    onError: (Throwable) -> AuthException,
    block: suspend () -> Any
): ApiResult = try {
    block().toSuccess()
} catch (ex: AbortException) {
    // This catch comes before the CancellationException one, so an AbortException becomes a
    // Failure even if it is a CancellationException subtype.
    onError(ex).toFailure()
} catch (cancellation: CancellationException) {
    // Cancellation is rethrown instead of being turned into a failure
    throw cancellation
} catch (t: Throwable) {
    onError(t).toFailure()
}
