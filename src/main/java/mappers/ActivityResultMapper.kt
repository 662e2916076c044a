package mappers

import app.auth3.AuthResult

/**
 * The result of the sign-in library's logout screen as the messenger's [AuthResult]: cancelled,
 * failed with its exception, or done (nothing more to do).
 */
object ActivityResultMapper {
    fun mapToAuthResult(result: Any?): AuthResult = when (result) {
        is com.yandex.passport.api.AuthResult.Cancelled -> AuthResult.Cancelled
        is com.yandex.passport.api.AuthResult.Failed -> AuthResult.FailedWithException(result.throwable)
        else -> AuthResult.Idle
    }
}
