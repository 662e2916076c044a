/*
 * Identifies an account by a numeric value within one auth environment.
 */
package app.auth3

import com.yandex.messaging.auth.AuthEnvironment

data class AuthUid(
    val environment: AuthEnvironment,
    val value: Long,
)
