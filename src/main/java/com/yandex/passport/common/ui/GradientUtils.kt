/*
 * Builds linear and radial gradient shaders from (fraction, Colour) pairs, splitting them in list
 * order into parallel colour and position arrays for the platform constructor.
 */
package com.yandex.passport.common.ui

import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader

public fun createLinearGradient(
    from: PointF,
    to: PointF,
    tileMode: Shader.TileMode,
    items: List<Pair<Float, Colour>>,
): LinearGradient {
    // For [(0f, red), (1f, blue)] this passes colours [red, blue] and positions [0f, 1f], so both
    // arrays always match in length.
    return LinearGradient(
        from.x,
        from.y,
        to.x,
        to.y,
        items.map { (_, colour) -> colour.value }.toIntArray(),
        items.map { (fraction, _) -> fraction }.toFloatArray(),
        tileMode,
    )
}

public fun createRadialGradient(
    center: PointF,
    radius: Float,
    tileMode: Shader.TileMode,
    items: List<Pair<Float, Colour>>,
): RadialGradient {
    return RadialGradient(
        center.x,
        center.y,
        radius,
        items.map { (_, colour) -> colour.value }.toIntArray(),
        items.map { (fraction, _) -> fraction }.toFloatArray(),
        tileMode,
    )
}
