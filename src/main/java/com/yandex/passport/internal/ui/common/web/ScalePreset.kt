/*
 * Cycles through three scale factors, each equal for width and height.
 */
package com.yandex.passport.internal.ui.common.web

internal enum class ScalePreset(
    val horizontal: Float,
    val vertical: Float,
) {
    Full(1f, 1f),
    Half(0.5f, 0.5f),
    Third(0.33f, 0.33f),
    ;

    fun next(): ScalePreset {
        // Wraps around, so Third.next() gives Full.
        return values()[(ordinal + 1) % values().size]
    }
}
