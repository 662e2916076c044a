/*
 * Carries a SAML SSO command's payload, reading the JSON key samlSsoUrl into the nullable authUrl.
 */
package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SamlSsoAuthData(
    @SerialName("samlSsoUrl")
    val authUrl: CommonUrl?
)
