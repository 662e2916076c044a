/*
 * Groups an account uid, a theme and an optional phone number.
 */
package app.auth3

import com.yandex.messaging.auth.AuthTheme

data class AuthBindPhoneParams(
    val authUid: AuthUid,
    val theme: AuthTheme,
    val phoneNumber: String?,
)
