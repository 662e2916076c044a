package mappers

import app.auth3.AuthResult
import com.yandex.passport.api.PassportLoginResult

/**
 * A finished login as the messenger's [AuthResult]: the signed-in account reaches the messenger
 * through its account observer, so a login result leaves nothing more to do ([AuthResult.Idle]).
 */
object AuthResultMapper {
    @Suppress("UNUSED_PARAMETER")
    fun mapToAuthResult(result: PassportLoginResult): AuthResult = AuthResult.Idle
}
