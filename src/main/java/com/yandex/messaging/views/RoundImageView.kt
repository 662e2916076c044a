package com.yandex.messaging.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import messaging.gallery.CornerRadii

/**
 * An image view drawn inside a rounded rectangle whose four corners each have their own radius
 * (written from its callers: the timeline's image views set the radii in dp per message group).
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /** Pairs of x/y radii in px, clockwise from the top left, as Path.addRoundRect takes them. */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val bounds = RectF()

    open fun setCornerRadiiDp(cornerRadii: CornerRadii) {
        val density = resources.displayMetrics.density
        val corners = intArrayOf(
            cornerRadii.topLeft, cornerRadii.topRight, cornerRadii.bottomRight, cornerRadii.bottomLeft
        )
        for (i in corners.indices) {
            radii[2 * i] = corners[i] * density
            radii[2 * i + 1] = corners[i] * density
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radii.all { it == 0f }) {
            super.onDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
