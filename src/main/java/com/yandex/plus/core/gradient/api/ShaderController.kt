package com.yandex.plus.core.gradient.api

import android.graphics.Rect
import android.graphics.Shader

/**
 * Provides abstraction for changing shader of some paint.
 */
interface ShaderController {

    /**
     * Current [Shader] of current object
     */
    val shader: Shader

    /**
     * Setter for bounds given as integers
     */
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) =
        setBoundsF(
            left = left.toFloat(),
            top = top.toFloat(),
            right = right.toFloat(),
            bottom = bottom.toFloat()
        )

    /**
     * Setter for bounds given as floats
     */
    fun setBoundsF(left: Float, top: Float, right: Float, bottom: Float)

    /**
     * Setter for radius
     */
    fun setRadius(radius: Float)

    /**
     * Setter for scale
     */
    fun setScale(scale: Float)

    /**
     * Applies [bounds] via [setBounds]
     */
    fun applyBounds(bounds: Rect) = setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
}
