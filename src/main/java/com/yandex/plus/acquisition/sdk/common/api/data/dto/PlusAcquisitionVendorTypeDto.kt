/*
 * Serializable enum of acquisition vendor types, written by name on the wire.
 */
package com.yandex.plus.acquisition.sdk.common.api.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlusAcquisitionVendorTypeDto {
    @SerialName("GOOGLE_PLAY")
    GOOGLE_PLAY,

    @SerialName("NATIVE_YANDEX")
    NATIVE_YANDEX,

    @SerialName("PARTNER")
    PARTNER,

    /**
     * Without SerialName, kotlinx serializes this constant by its own name.
     */
    UNKNOWN;

    companion object
}
