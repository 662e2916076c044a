/*
 * A progress color is either a solid hex color with an alpha value or a gradient, each read from
 * JSON keys.
 */
package com.yandex.plus.core.graphql.daily.progress

import json.JsonKey

sealed class ProgressColor {

    data class Hex(
        @JsonKey("a") val alpha: Float,
        @JsonKey("hex") val hex: String
    ) : ProgressColor()

    data class Gradient(
        @JsonKey("gradient") val gradient: ProgressGradient
    ) : ProgressColor()

    enum class Type {
        HexColor, GradientColor
    }
}
