/*
 * Describes one ring: radius fraction, rotation multiplier, reusable bounds and (start, sweep) arc
 * angles.
 */
package com.yandex.passport.common.ui.view

import android.graphics.RectF

internal class ArcSpec(
    val radiusFraction: Float,
    val speed: Int = 1,
    val bounds: RectF = RectF(),
    val spec: List<Pair<Float, /**sweep*/Float>>
)
