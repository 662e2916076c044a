/*
 * Holds the auth environment to accept plus an optional team environment.
 */
package app.auth3

import com.yandex.messaging.auth.AuthEnvironment

data class AuthAccountFilter(
    val primaryEnvironment: AuthEnvironment,
    val secondaryTeamEnvironment: AuthEnvironment?,
)
