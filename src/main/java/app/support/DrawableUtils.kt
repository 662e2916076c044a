/*
 * Clips drawing to a rounded rectangle by drawing into an offscreen layer and then erasing
 * everything outside the rounded shape. It also wraps drawables so their corners are rounded.
 * createClearPaint and createRoundedClipPath build the paint and path that drawClipped expects.
 * When the path is null, the block draws straight to the canvas with no layer. Radii count as
 * usable only when none is negative and at least one is positive.
 */
package app.support

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.yandex.plus.home.common.utils.RoundedDrawable

fun drawClipped(
    canvas: Canvas,
    clipRect: RectF?,
    clipPath: Path?,
    clearPaint: Paint,
    block: (Canvas) -> Unit
) = drawWithClip(canvas, clipRect, clipPath, clearPaint, block)

/**
 * For example, (0, 0, 0, 0) is rejected, (4, 0, 0, 0) is accepted, and (-1, 8, 8, 8) is rejected.
 */
private fun areValidRadii(vararg radii: Float) =
    radii.all { it >= 0.0F } && radii.any { it > 0.0F }

fun createClearPaint(): Paint {
    return Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // DST_OUT with an opaque color removes the destination pixels wherever the paint lands, so
        // drawing the clip path erases the content outside the rounded shape.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}

fun createRoundedClipPath(
    rect: RectF,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): Path? {
    if (areValidRadii(topLeft, topRight, bottomRight, bottomLeft)) {
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        return Path().apply {
            // The outer rectangle is wound clockwise and the inner rounded rectangle
            // counterclockwise, so under the nonzero fill rule the inside of the rounded rectangle
            // is left unfilled. The path therefore covers only the corners plus a 1-pixel margin
            // around them.
            addRect(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1, Path.Direction.CW)
            addRoundRect(rect, radii, Path.Direction.CCW)
        }
    }
    return null
}

private fun drawWithClip(
    canvas: Canvas,
    bounds: RectF?,
    path: Path?,
    clearPaint: Paint,
    block: (Canvas) -> Unit
) {
    if (path != null) {
        // The layer keeps the DST_OUT erase confined to what the block draws, rather than punching
        // holes in pixels already on the canvas.
        val restoreCount = canvas.saveLayer(bounds, null)
        block(canvas)
        canvas.drawPath(path, clearPaint)
        canvas.restoreToCount(restoreCount)
    } else {
        block(canvas)
    }
}

/**
 * A zero or negative radius returns the same drawable unwrapped.
 */
fun Drawable.roundDrawable(radius: Float): Drawable {
    return if (radius > 0) {
        RoundedDrawable(this, radius, radius, radius, radius)
    } else this
}

fun Drawable.roundDrawableCorners(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): Drawable {
    if (areValidRadii(topLeft, topRight, bottomRight, bottomLeft)) {
        return RoundedDrawable(this, topLeft, topRight, bottomRight, bottomLeft)
    }
    return this
}
