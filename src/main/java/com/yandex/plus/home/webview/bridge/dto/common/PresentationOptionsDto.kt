/*
 * Models, with kotlinx.serialization, how a bridge-opened screen is presented. Only openFormat is
 * required, and every other field defaults to null when missing from the input.
 */
package com.yandex.plus.home.webview.bridge.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PresentationOptionsDto(
    val openFormat: OpenFormat,
    val header: Header? = null,
    val modalHeight: ModalHeight? = null,
    val shadowAlpha: Int? = null,
    val disableClose: Boolean? = null,
) {
    @Serializable
    public enum class OpenFormat {
        /**
         * Only this enum has explicit names, so the JSON uses lowercase "card" and "full". The
         * other enums use their constant names.
         */
        @SerialName("card")
        CARD,
        @SerialName("full")
        FULL,
    }

    /**
     * The JSON key "navigationBarType" maps to the navigationType property.
     */
    @Serializable
    public data class Header(
        val showNavigationBar: Boolean? = null,
        val showDash: Boolean? = null,
        @SerialName("navigationBarType")
        val navigationType: ToolbarNavigationType? = null,
    )

    @Serializable
    public enum class ToolbarNavigationType {
        CROSS_AND_ARROW,
        ONLY_ARROW,
    }

    /**
     * Both fields are required. No range is checked on value here.
     */
    @Serializable
    public data class ModalHeight(
        val type: Type,
        val value: Int
    ) {
        @Serializable
        public enum class Type {
            PERCENT,
            FIXED
        }
    }
}
