/*
 * Internal serializable request payload for a plaque. It needs a dark or light theme, and its
 * location and restriction mode default to null when left out.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkPlaquePayloadRequestModel(
    @SerialName("theme")
    val theme: Theme,

    @SerialName("location")
    val location: NetworkLocationModel? = null,

    @SerialName("restrictionMode")
    val restrictionMode: RestrictionMode? = null
) {
    enum class Theme {
        DARK,

        LIGHT
    }

    enum class RestrictionMode {
        RESTRICTED,

        UNRESTRICTED,

        AUTO
    }
}
