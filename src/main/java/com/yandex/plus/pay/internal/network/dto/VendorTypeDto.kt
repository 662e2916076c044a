/*
 * Maps each listed vendor string in serialized data to one enum constant.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class VendorTypeDto {
    @SerialName("APP_STORE")
    APP_STORE,

    @SerialName("GOOGLE_PLAY")
    GOOGLE_PLAY,

    @SerialName("MICROSOFT_STORE")
    MICROSOFT_STORE,

    @SerialName("YANDEX")
    YANDEX,
    /**
     * It has no SerialName, so it is serialized under its own constant name.
     */
    UNKNOWN,
}
