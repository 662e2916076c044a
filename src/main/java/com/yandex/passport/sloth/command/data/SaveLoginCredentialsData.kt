/*
 * Carries credentials to save: login and password strings, plus an avatar URL string that may be
 * null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class SaveLoginCredentialsData(
    val login: String,
    val password: String,
    val avatarUrl: String?
)
