/*
 * Describes how a web view opens, decoded with kotlinx serialization; only openFormat is required,
 * so every other field defaults to null when it is missing from the JSON.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PresentationOptionsDto(
    val openFormat: OpenFormat,
    val header: Header? = null,
    val modalHeight: ModalHeight? = null,
    val shadowAlpha: Int? = null,
    val disableClose: Boolean? = null,
) {

    @Serializable
    @SuppressWarnings("EnumNaming")
    enum class OpenFormat {

        /**
         * Decoded from lowercase names, while the other enums here use their constant names.
         */
        @SerialName("card")
        CARD,

        @SerialName("full")
        FULL,
    }

    @Serializable
    @SuppressWarnings("EnumNaming")
    enum class ToolbarNavigationType {
        CROSS_AND_ARROW,
        ONLY_ARROW,
    }

    /**
     * Its navigationType field is read from the JSON key navigationBarType.
     */
    @Serializable
    data class Header(
        val showNavigationBar: Boolean? = null,
        val showDash: Boolean? = null,
        @SerialName("navigationBarType")
        val navigationType: ToolbarNavigationType? = null,
    )

    /**
     * Both type and value are required whenever a modal height is given.
     */
    @Serializable
    data class ModalHeight(val type: Type, val value: Int) {
        @Serializable
        @SuppressWarnings("EnumNaming")
        enum class Type {
            PERCENT, FIXED,
        }
    }
}
