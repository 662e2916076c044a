/*
 * Clips a wrapped drawable to a rectangle whose four corners each have their own radius. Each
 * bounds change passes the bounds on to the wrapped drawable, copies them into a float rect and
 * rebuilds the clip path. Draw hands that rect, the path and a clearing paint to drawClipped
 * around the inherited draw.
 */
package com.yandex.plus.home.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.support.createClearPaint
import app.support.createRoundedClipPath
import app.support.drawClipped

internal class RoundedDrawable(
    drawable: Drawable,
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float
) : DrawableWrapper(
    wrapped = drawable
) {
    /**
     * Stays null until the first bounds change, so a draw before setBounds passes no path.
     */
    private var path: Path? = null
    private val bounds: RectF = RectF()
    private val paint = createClearPaint()

    override fun draw(canvas: Canvas) {
        // Draws the wrapped drawable clipped to the rounded path.
        drawClipped(
            canvas = canvas,
            clipRect = bounds,
            clipPath = path,
            clearPaint = paint
        ) {
            super.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Runs first so the wrapped drawable gets the new bounds before the path is rebuilt.
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
        this.path = createRoundedClipPath(
            rect = this.bounds,
            topLeft = topLeftRadius,
            topRight = topRightRadius,
            bottomRight = bottomRightRadius,
            bottomLeft = bottomLeftRadius
        )
    }
}
