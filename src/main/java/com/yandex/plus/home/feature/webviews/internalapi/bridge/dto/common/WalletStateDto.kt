/*
 * Enumerates six wallet states that kotlinx.serialization encodes as their SerialName strings, not
 * constant names.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class WalletStateDto {
    @SerialName("unauthenticated")
    UNAUTHENTICATED,

    @SerialName("unauthorized")
    UNAUTHORIZED,

    /**
     * Encoded in camelCase as noBankAccount.
     */
    @SerialName("noBankAccount")
    NO_BANK_ACCOUNT,

    @SerialName("normal")
    NORMAL,

    @SerialName("unavailable")
    UNAVAILABLE,

    @SerialName("restricted")
    RESTRICTED,
}
