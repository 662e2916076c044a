/*
 * Represents an outcome as either Success carrying data or Failure carrying an AuthException; the
 * factory functions just wrap their argument.
 */
package fetch

import auth.errors.AuthException

public sealed interface ApiResult {

    public companion object ResultFactory {

        public fun failure(error: AuthException): Failure = Failure(error = error)

        public fun success(data: Any): Success = Success(data = data)
    }

    public data class Failure(val error: AuthException) : ApiResult

    public data class Success(val data: Any) : ApiResult
}
