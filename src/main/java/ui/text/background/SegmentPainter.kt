/*
 * Paints a rectangle's background fill and border on a canvas, using border and background
 * settings evaluated through the expression resolver. Corner radii and the stroke paint are
 * prepared once at construction. Each draw call fills a rounded path when the background's value
 * is a Ub_2, then strokes the border inset by half its width. The public variants differ only in
 * which corners keep their radius.
 */
package ui.text.background

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Cd_2
import com.yandex.div2.Hd_2
import com.yandex.div2.Ub_2
import div.view.DimensionResolver
import kotlin.math.max

internal class SegmentPainter(
    private val metrics: DisplayMetrics,
    private val border: Hd_2?,
    private val background: Cd_2?,
    private val canvas: Canvas,
    private val resolver: ExpressionResolver,
) {
    /**
     * Border stroke paint, configured once in init and reused by every drawBorder call; fills use
     * a fresh Paint each time.
     */
    private val paint = Paint()
    /**
     * Eight values in Android's round-rect order, an x,y pair for top-left, top-right,
     * bottom-right, then bottom-left; null without a border, so draw uses a plain rectangle.
     */
    private val radii: FloatArray?

    init {
        if (border != null) {
            radii = border.toCornerRadii(metrics, resolver)
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.strokeWidth = DimensionResolver.resolveStrokeWidth(
                border.b,
                resolver,
                metrics
            ).toFloat()
            // The color is set only when the style and its color expression exist; otherwise the
            // paint keeps its default color.
            val borderStyle = border.b
            if (borderStyle != null) {
                val color = borderStyle.a_6
                if (color != null) {
                    val borderColor = color.evaluate(resolver)
                    paint.color = borderColor
                }
            }
        } else {
            radii = null
        }
    }

    fun draw(left: Float, top: Float, right: Float, bottom: Float) {
        drawBackground(radii, left, top, right, bottom)
    }

    private fun drawBackground(
        corners: FloatArray?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val rect = RectF()
        rect.set(left, top, right, bottom)
        val state = background?.b()
        // Any other or null background skips the fill and goes straight to the border.
        if (state is Ub_2) {
            val backgroundPaint = Paint()
            backgroundPaint.style = Paint.Style.FILL
            backgroundPaint.color = state.a_6.evaluate(resolver)
            canvas.drawPath(buildRoundRectPath(corners, rect), backgroundPaint)
        }
        drawBorder(corners, left, top, right, bottom)
    }

    private fun drawBorder(
        corners: FloatArray?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val borderStyle = border?.b ?: return
        val borderWidth = DimensionResolver.resolveStrokeWidth(borderStyle, resolver, metrics).toFloat()
        // The stroke is centred on the path, so insetting by half the width keeps it inside the
        // bounds. For example, width 4 on 0..100 puts the path at 2..98, and a corner radius of 10
        // becomes 8.
        val borderInset = borderWidth / 2
        val rect = RectF()
        rect.set(
            max(0f, left + borderInset),
            max(0f, top + borderInset),
            max(0f, right - borderInset),
            max(0f, bottom - borderInset)
        )
        val insetCorners = if (corners == null) null else FloatArray(corners.size) {
            max(0f, corners[it] - borderInset)
        }
        canvas.drawPath(
            buildRoundRectPath(insetCorners, rect),
            paint,
        )
    }

    private fun buildRoundRectPath(corners: FloatArray?, rect: RectF): Path {
        val drawPath = Path()
        drawPath.reset()
        if (corners == null)
            drawPath.addRect(rect, Path.Direction.CW)
        else
            drawPath.addRoundRect(rect, corners, Path.Direction.CW)
        drawPath.close()
        return drawPath
    }

    fun drawRightCorners(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        // Keeps only the top-right (2,3) and bottom-right (4,5) radii; without radii every value
        // stays zero, giving square corners.
        val corners = FloatArray(8)
        if (radii != null) {
            corners[0] = 0f
            corners[1] = 0f
            corners[2] = radii[2]
            corners[3] = radii[3]
            corners[4] = radii[4]
            corners[5] = radii[5]
            corners[6] = 0f
            corners[7] = 0f
        }
        drawBackground(corners, left, top, right, bottom)
    }

    fun drawNoCorners(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        // All-zero radii give square corners on every side.
        drawBackground(FloatArray(8), left, top, right, bottom)
    }

    fun drawLeftCorners(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        // Keeps the top-left (0,1) and bottom-left (6,7) radii and zeroes the right side.
        val corners = FloatArray(8)
        if (radii != null) {
            corners[0] = radii[0]
            corners[1] = radii[1]
            corners[2] = 0f
            corners[3] = 0f
            corners[4] = 0f
            corners[5] = 0f
            corners[6] = radii[6]
            corners[7] = radii[7]
        }
        drawBackground(corners, left, top, right, bottom)
    }
}
