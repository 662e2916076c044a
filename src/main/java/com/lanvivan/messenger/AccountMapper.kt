package com.lanvivan.messenger

import app.auth3.AuthUid
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.passport.api.PassportUid

/**
 * Turns the sign-in library's uid into the messenger's, keeping the value and the back-end's
 * number.
 */
object AccountMapper {
    fun toAuthUid(uid: PassportUid): AuthUid =
        AuthUid(AuthEnvironment.fromInteger(uid.environment.integer), uid.value)
}
