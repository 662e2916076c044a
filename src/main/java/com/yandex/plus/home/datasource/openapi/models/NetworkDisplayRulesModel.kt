/*
 * Display rules decoded with kotlinx.serialization; opacity, indents and both gravities may be
 * absent from input and then stay null.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present, or decoding fails.
 */
@Serializable
public data class NetworkDisplayRulesModel(
    val widthType: NetworkCornerRadiusModel,
    val backgroundColors: List<NetworkColorModel>,
    val backgroundShape: BackgroundShape,
    val opacity: Int? = null,
    val indents: NetworkIndentsModel? = null,
    val horizontalGravity: HorizontalGravity? = null,
    val verticalGravity: VerticalGravity? = null,
) {
    public enum class HorizontalGravity {
        LEFT, CENTER, RIGHT
    }

    public enum class VerticalGravity {
        TOP, CENTER, BOTTOM
    }
}
