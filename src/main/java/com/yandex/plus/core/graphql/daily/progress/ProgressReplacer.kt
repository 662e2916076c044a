/*
 * Deserializes one replacer for daily progress text. The type is read from the serial names below,
 * and every other field is optional and defaults to null when absent.
 */
package com.yandex.plus.core.graphql.daily.progress

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProgressReplacer(
    public val type: Type,
    public val id: String? = null,
    public val url: String? = null,
    public val fallbackText: String? = null,
    public val text: String? = null,
    public val textColor: String? = null,
    public val isBold: Boolean? = null,
    public val isItalic: Boolean? = null
) {

    @Serializable
    public enum class Type {

        @SerialName("TextIconProperties")
        TEXT_ICON_PROPERTIES,

        @SerialName("StyledTextProperties")
        STYLED_TEXT_PROPERTIES
    }
}
