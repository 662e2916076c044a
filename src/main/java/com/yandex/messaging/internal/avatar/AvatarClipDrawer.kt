/*
 * Clips an avatar drawable to an inset rectangle and blends it onto the canvas in its own layer.
 * setBoundsWithInset sets the inset area and setDrawable sets the source, and both must be called
 * before drawWithMask. With width 100, height 100 and stroke 4, the drawable fills (4,4,96,96) and
 * the stroke ring stays free.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class AvatarClipDrawer {
    private var drawable: Drawable? = null
    private val bounds = Rect()
    private val maskRect = RectF()
    /**
     * When the layer is merged back, SRC_ATOP keeps its pixels only where the canvas already has
     * content beneath.
     */
    private val maskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Returns false and draws nothing when no drawable is set, so the caller can fall back to
     * other drawing.
     */
    fun drawWithMask(canvas: Canvas): Boolean {
        val drawable = drawable
        if (drawable != null) {
            drawable.bounds = bounds
            // The layer is limited to maskRect, so anything the drawable paints outside the inset
            // is dropped.
            val count = canvas.saveLayer(maskRect, maskPaint)
            drawable.draw(canvas)
            canvas.restoreToCount(count)
            return true
        }
        return false
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    fun setBoundsWithInset(width: Int, height: Int, strokeWidth: Int) {
        bounds.top = strokeWidth
        bounds.left = strokeWidth
        bounds.bottom = height - strokeWidth
        bounds.right = width - strokeWidth
        maskRect.set(bounds)
    }
}
