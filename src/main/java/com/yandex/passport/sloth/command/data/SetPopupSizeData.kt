/*
 * Describes popup sizing read from snake_case JSON keys; mode, radius, margins and height may be
 * null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing animate key decodes as true.
 */
@Serializable
internal data class SetPopupSizeData(
    val mode: String?,
    @SerialName("corner_radius") val cornerRadius: Float?,
    @SerialName("horizontal_margins") val horizontalMargins: Float?,
    @SerialName("vertical_margins") val verticalMargins: Float?,
    val height: Float?,
    val animate: Boolean = true
)
