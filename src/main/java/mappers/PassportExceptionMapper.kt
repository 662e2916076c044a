package mappers

import app.auth3.AuthException
import com.yandex.passport.api.exception.PassportException

/** A sign-in library failure as the messenger's [AuthException], with the failure as its cause. */
object PassportExceptionMapper {
    fun mapToAuthException(exception: PassportException): AuthException = AuthException(exception)
}
