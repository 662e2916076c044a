/*
 * Lists purchase kinds, each serialized under its @SerialName string rather than under the
 * constant's name.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PurchaseTypeDto {
    @SerialName("host")
    HOST,
    @SerialName("deprecated_host")
    DEPRECATED_HOST,
    /**
     * The wire value is mixed-case "inApp", unlike the others, and must match exactly.
     */
    @SerialName("inApp")
    INAPP,
    @SerialName("native")
    NATIVE,
    @SerialName("web")
    WEB,
    @SerialName("unknown")
    UNKNOWN,
}
