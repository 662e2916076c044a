/*
 * Treats a list of recorded paths, each with its paint, as one editor entity. On construction it
 * takes the union of all path bounds, then shifts every path and the bounds so that the union's
 * top-left corner sits at the local origin. The old corner is kept in startX and startY. Width and
 * height come from these normalized bounds. The Paint objects passed in are changed directly
 * whenever the alpha is set.
 */
package com.yandex.attachments.imageviewer.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4
import app.drawing2.GestureSizes
import app.drawing2.RecordingPath
import kotlin.math.max
import kotlin.math.min

internal class FingerPaintEntity(private val paintings: List<Pair<RecordingPath, Paint>>) : Entity() {

    private val bounds = RectF()

    private val scaledBounds = RectF()

    private val pathBounds = RectF()

    /**
     * Kept apart from the paints, which all receive the same value, so that getAlpha has one
     * number to report.
     */
    private var currentAlpha = 255

    var startX = 0f
        private set
    var startY = 0f
        private set

    init {
        // note: without scale
        paintings.forEachIndexed { index, painting ->
            val (path, paint) = painting
            // With exact set to false, the result covers the path's control points rather than the
            // exact curve.
            path.computeBounds(pathBounds, false)
            // resize bounds
            val (left, top, right, bottom) = pathBounds
            when {
                // The first path sets the bounds; later paths only widen them.
                index == 0 -> bounds.set(pathBounds)
                else -> bounds.run {
                    this.left = min(this.left, left)
                    this.top = min(this.top, top)
                    this.right = max(this.right, right)
                    this.bottom = max(this.bottom, bottom)
                }
            }
        }

        // normalize paintings coordinates
        startX = bounds.left
        startY = bounds.top

        paintings.forEach {
            val (path, paint) = it
            // This changes the caller's paths in place. For example, if the union has left 50 and
            // top 30, a point at (60, 40) becomes (10, 10).
            path.offset(-startX, -startY)
        }
        bounds.offset(-startX, -startY)
    }

    private fun drawPaintings(canvas: Canvas, paintings: List<Pair<RecordingPath, Paint>>) {
        paintings.forEach { (path, paint) ->
            canvas.drawPath(path, paint)
        }
    }

    override fun getWidth() = bounds.width()

    override fun getHeight() = bounds.height()

    override fun getAlpha() = currentAlpha

    override fun setAlpha(alpha: Int) {
        currentAlpha = alpha
        paintings.forEach { (_, paint) ->
            paint.alpha = alpha
        }
        invalidateRoot()
    }

    override fun getColor(x: Float, y: Float): Int {
        // After init, left and top are 0, so this is the unscaled size multiplied by scale.
        scaledBounds.set(bounds.left * position.scale, bounds.top * position.scale, bounds.right * position.scale, bounds.bottom * position.scale)
        // Small figures on screen answer white without any rendering.
        if (min(scaledBounds.width(), scaledBounds.height()) <= GestureSizes.getDefaultSize()) {
            return Color.WHITE
        } else {
            // Each call renders every path into a new bitmap of the truncated unscaled size, reads
            // one pixel and frees the bitmap.
            val bitmap = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawPaintings(canvas, paintings)
            val color = bitmap.getPixel(x.toInt(), y.toInt())
            bitmap.recycle()
            return color
        }
    }

    override fun draw(canvas: Canvas) {
        val newLayer = canvas.save()
        try {
            // setMatrix replaces the canvas matrix instead of adding to it, which is why the
            // finally block restores the saved state.
            canvas.setMatrix(createMatrix())
            drawPaintings(canvas, paintings)
        } finally {
            canvas.restoreToCount(newLayer)
        }
    }
}
