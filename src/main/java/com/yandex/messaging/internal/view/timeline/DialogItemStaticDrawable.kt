/*
 * Static message background that delegates fill, stroke and rounded corners to an inner
 * GradientDrawable, forwarding it the radii from the base class along with bounds, alpha and color
 * filter.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

internal class DialogItemStaticDrawable(
    resources: Resources,
    private val itemType: Int,
    @ColorInt color: Int,
    @ColorInt strokeColor: Int
) : DialogItemDrawable(resources, itemType) {
    private val background = GradientDrawable()

    init {
        background.apply {
            setColor(color)
            // Stroke width is the shared outline width from the base class.
            setStroke(outlineWidth, strokeColor)
        }
    }

    override fun setCorners(corners: FloatArray) {
        // Receives the eight-value x/y radius array, already arranged for the layout direction.
        background.cornerRadii = corners
    }

    override fun draw(canvas: Canvas) {
        background.draw(canvas)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Copies the bounds to the inner drawable again after the base class has pushed fresh
        // radii.
        background.bounds = getBounds()
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        invalidateSelf()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Inner bounds are set before super.setBounds, which then runs onBoundsChange and
        // recomputes the radii.
        background.setBounds(left, top, right, bottom)
        super.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        background.colorFilter = colorFilter
        invalidateSelf()
    }
}
