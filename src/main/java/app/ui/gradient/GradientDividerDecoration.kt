package app.ui.gradient

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.gradient.GradientColors
import app.gradient.HexagonOffsets
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.dpToPx

/**
 * An item decoration that draws a gradient-filled shape which moves with the list's scroll offset.
 */
internal class GradientDividerDecoration(
    private val offsets: HexagonOffsets,
    private val gradientColors: GradientColors
) : RecyclerView.ItemDecoration() {

    /**
     * Zero alpha skips drawing entirely, so the shape stays hidden until setAlpha gives a positive
     * value.
     */
    private var alpha = 0
    /**
     * Cached so the path and shader are rebuilt only when width or scroll offset change; the
     * starting value of all zeros means a first draw at width 0 and offset 0 reuses the empty
     * path.
     */
    private var lastDrawParams = DrawParams()
    private val path = Path()
    private val paint = Paint()

    /**
     * Calculates the specific points for the hexagon gradient divider based on drawing parameters.
     * The points define the corners of a gradient-filled area, and their coordinates are adjusted based on the
     * RecyclerView's width and vertical scroll offset.
     *
     * @param params The drawing parameters containing the RecyclerView's width and scroll offset.
     * @return An array of `PointF` representing the points of the gradient shape, in path order.
     */
    private fun computePoints(params: DrawParams): Array<PointF> {
        val width = params.width
        val scrollY = params.scrollY
        val points = Array(6) { PointF() }

        val topLeftOffsetY = dp(offsets.topLeftOffset)
        val topRightOffset = dp(offsets.topRightOffset)
        val topMiddleOffsetY = dp(offsets.topMiddleOffsetFromTop)
        val topMiddleOffsetX = dp(offsets.topMiddleOffsetFromRight) // right to left
        val rightMiddleOffset = dp(offsets.rightMiddleOffsetFromTop)
        val rightBottomOffset = dp(offsets.bottomRightOffsetX)
        val rightBottomOffsetY = dp(offsets.bottomRightOffsetY)
        val leftBottomOffsetY = dp(offsets.leftBottomOffsetFromTopLeft)

        // Every point moves up by scrollY, so the shape scrolls with the list; for example, an
        // offset of 40 px with scrollY 100 puts the point at y = -60.
        points[0] = PointF(0F, (topLeftOffsetY - scrollY).toFloat())
        points[1] = PointF((width - topMiddleOffsetX).toFloat(), (topMiddleOffsetY - scrollY).toFloat())
        points[2] = PointF(width.toFloat(), (topRightOffset - scrollY).toFloat())
        // Points 3 to 5 are placed relative to earlier points, so they must be computed after
        // them.
        points[3] = PointF(width.toFloat(), points[2].y + rightMiddleOffset)
        points[4] = PointF(points[3].x - rightBottomOffset, points[3].y + rightBottomOffsetY)
        points[5] = PointF(0F, points[0].y + leftBottomOffsetY)

        return points
    }

    private fun updatePathAndShader(points: Array<PointF>) {
        path.reset()
        path.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) {
            path.lineTo(points[i].x, points[i].y)
        }
        path.close()

        val colors = intArrayOf(
            gradientColors.startColor.toArgb(),
            gradientColors.middleColor.toArgb(),
            gradientColors.endColor.toArgb()
        )

        val positions = floatArrayOf(
            gradientColors.startColorRatio,
            gradientColors.middleColorRatio,
            gradientColors.endColorRatio
        )

        // Gradient coordinates come from fixed dp values and ignore scrollY, so the gradient stays
        // still on screen while the shape moves through it.
        paint.shader = LinearGradient(
            dpToPx(gradientColors.startPoint.first.value),
            dpToPx(gradientColors.startPoint.second.value),
            dpToPx(gradientColors.endPoint.first.value),
            dpToPx(gradientColors.endPoint.second.value),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Drawing in onDraw puts the shape beneath the item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        if (alpha == 0) {
            return
        }

        // Alpha is applied on every draw because it can change without the cached draw parameters
        // changing.
        paint.setAlpha(alpha)

        val width = parent.width
        val scrollY = parent.computeVerticalScrollOffset()

        val newDrawParams = DrawParams(
            width = width,
            scrollY = scrollY
        )

        if (newDrawParams != lastDrawParams) {
            lastDrawParams = newDrawParams
            val points = computePoints(newDrawParams)
            updatePathAndShader(points)
        }
        canvas.drawPath(path, paint)
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }
}
