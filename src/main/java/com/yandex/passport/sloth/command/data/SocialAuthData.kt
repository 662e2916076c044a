/*
 * Holds the provider string, read from the JSON key provider; it may be null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SocialAuthData(
    @SerialName("provider") val socialConfiguration: String?
)
