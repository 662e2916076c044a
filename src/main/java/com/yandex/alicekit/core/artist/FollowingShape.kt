/*
 * Lists the shapes that can draw themselves on a canvas at a point. CIRCLE, the only one, uses
 * size as the radius.
 */
package com.yandex.alicekit.core.artist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * Available shape to follow
 */
enum class FollowingShape {
    CIRCLE {
        override fun draw(canvas: Canvas, paint: Paint, position: PointF, size: Float) {
            canvas.drawCircle(position.x, position.y, size, paint)
        }
    };

    abstract fun draw(canvas: Canvas, paint: Paint, position: PointF, size: Float)
}
