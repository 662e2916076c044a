/*
 * Sorts an HTTP response into an auth error type: codes 401 and 403 become AuthorizationError, and
 * every other code becomes ResponseError.
 */
package auth.errors

import network.HttpResponse

fun HttpResponse.mapResponseToErrorType() =
    when (code) {
        // 401 Unauthorized and 403 Forbidden
        401, 403 -> {
            AuthException.ErrorType.AuthorizationError(this)
        }

        else -> {
            AuthException.ErrorType.ResponseError(this)
        }
    }
