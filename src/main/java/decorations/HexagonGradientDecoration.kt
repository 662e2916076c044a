/*
 * Builds a six-point path in dp from the offsets, scales it by screen density and shifts it down
 * by the first item's top. It then fills that path with a three-stop linear gradient at the
 * current alpha. The alpha is the only state that changes: setAlpha clamps it, and fadeIn animates
 * it, redrawing the list on each frame so that onDraw picks up the new value. The decoration draws
 * in onDraw, before the item views, so the hexagon sits behind them.
 */
package decorations

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.gradient.GradientColors
import app.gradient.HexagonOffsets

/**
 * Paints the gradient hexagon behind the list's first item, and scrolls with it: the list form of
 * app.gradient.hexagonGradientBackground, with the same vertices (in dp) and colour stops. Nothing is drawn
 * once the first item has left the screen.
 */
class HexagonGradientDecoration(
    private val offsets: HexagonOffsets,
    private val colors: GradientColors,
) : RecyclerView.ItemDecoration() {

    /**
     * Reused across draws; its shader and alpha are replaced on every onDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var alpha = 255

    /** 0 (hidden) to 255 (opaque). */
    fun setAlpha(alpha: Int) {
        this.alpha = alpha.coerceIn(0, 255)
    }

    /** Brings the hexagon from its alpha to opaque over 300 ms. */
    fun fadeIn(recyclerView: RecyclerView) {
        // Starts from the current alpha, so a decoration already at 255 shows no visible change.
        ValueAnimator.ofInt(alpha, 255).apply {
            duration = 300L
            addUpdateListener {
                setAlpha(it.animatedValue as Int)
                recyclerView.invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        // Only adapter position 0 qualifies: if the topmost visible child is another item, the
        // first has scrolled off, and at alpha 0 nothing would show anyway.
        if (parent.getChildAdapterPosition(first) != 0 || alpha == 0) return
        val density = parent.resources.displayMetrics.density
        val top = first.top.toFloat()
        // Width in dp: a 1080 px list at density 2.5 gives 432, so a topMiddleOffsetFromRight of
        // 100 puts x1 at 332 dp, drawn at 830 px.
        val width = parent.width / density
        // The vertices in dp, as hexagonGradientBackground builds them.
        val x0 = 0f
        val y0 = offsets.topLeftOffset.toFloat()
        val x1 = width - offsets.topMiddleOffsetFromRight
        val y1 = offsets.topMiddleOffsetFromTop.toFloat()
        val x2 = width
        val y2 = offsets.topRightOffset.toFloat()
        val x3 = width
        val y3 = y2 + offsets.rightMiddleOffsetFromTop
        val x4 = x3 - offsets.bottomRightOffsetX
        val y4 = y3 + offsets.bottomRightOffsetY
        val x5 = 0f
        val y5 = y0 + offsets.leftBottomOffsetFromTopLeft
        path.reset()
        path.moveTo(x0 * density, top + y0 * density)
        path.lineTo(x1 * density, top + y1 * density)
        path.lineTo(x2 * density, top + y2 * density)
        path.lineTo(x3 * density, top + y3 * density)
        path.lineTo(x4 * density, top + y4 * density)
        path.lineTo(x5 * density, top + y5 * density)
        path.close()
        // Rebuilt on each draw because its points follow top, which changes as the list scrolls.
        paint.shader = LinearGradient(
            colors.startPoint.first.value * density,
            top + colors.startPoint.second.value * density,
            colors.endPoint.first.value * density,
            top + colors.endPoint.second.value * density,
            intArrayOf(colors.startColor.toArgb(), colors.middleColor.toArgb(), colors.endColor.toArgb()),
            floatArrayOf(colors.startColorRatio, colors.middleColorRatio, colors.endColorRatio),
            Shader.TileMode.CLAMP
        )
        paint.alpha = alpha
        canvas.drawPath(path, paint)
    }
}
