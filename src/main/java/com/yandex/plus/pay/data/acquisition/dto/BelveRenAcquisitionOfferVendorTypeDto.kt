/*
 * Serializable vendor type enum. UNKNOWN has no SerialName, so it matches only the literal text
 * UNKNOWN.
 */
package com.yandex.plus.pay.data.acquisition.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class BelveRenAcquisitionOfferVendorTypeDto {
    @SerialName("GOOGLE_PLAY")
    GOOGLE_PLAY,

    @SerialName("NATIVE_YANDEX")
    NATIVE_YANDEX,
    UNKNOWN
}
