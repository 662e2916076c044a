package mappers

import app.auth3.AuthUid
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid

/**
 * Uids between the messenger and the sign-in library: the environments share their numbers
 * (1 production, 2 team production, 3 testing, 4 team testing, 5 release candidate).
 */
object AccountMapper {
    fun mapToUid(uid: AuthUid): PassportUid =
        PassportUid.create(PassportEnvironment.from(uid.environment.integer), uid.value)

    fun mapUidToAuthUid(uid: PassportUid): AuthUid =
        AuthUid(AuthEnvironment.fromInteger(uid.environment.integer), uid.value)
}
