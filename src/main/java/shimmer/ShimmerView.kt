/*
 * Draws a rounded shimmer rectangle inside its padding, with colors, corner radius and band width
 * taken from the theme; the sweep runs right to left for RTL layouts. Layout and each visibility
 * change reported by the detector refresh the paint's screen offset, and every draw advances the
 * animation and schedules another frame.
 */
package shimmer

import android.annotation.SuppressLint
import app.awareness.ViewAwarenessDetector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import N0.k_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import app.support.AttrResolver
import app.support.attachCoroutineScope
import app.support.isRtl
import app.support.launchCollect
import com.yandex.plus.home.core.design.R

@SuppressLint("ViewConstructor")
internal class ShimmerView(
    context: Context,
    private val viewAwarenessDetector: ViewAwarenessDetector,
    mainDispatcher: CoroutineDispatcher,
) : View(context) {

    private var cornerRadius: Float
    private val shimmerPaint: ShimmerPaint
    private val bounds = RectF()
    private val scope: CoroutineScope = attachCoroutineScope(mainDispatcher = mainDispatcher)

    init {
        val attrs = context.obtainStyledAttributes(
            null,
            R.styleable.ShimmeringView,
            R.attr.plus_sdk_shimmerViewStyle,
            R.style.PlusSDK_Widget_ShimmerView,
        )
        cornerRadius = k_2.c(
            attrs,
            R.styleable.ShimmeringView_plus_sdk_cornerRadius
        )
        val shimmerColor = k_2.b(
            attrs,
            R.styleable.ShimmeringView_plus_sdk_shimmerViewColor
        )
        val edgeColor = k_2.b(
            attrs,
            R.styleable.ShimmeringView_plus_sdk_edgeColor
        )
        // Recycled only after all three attributes are read, since the typed array cannot be used
        // afterwards.
        attrs.recycle()
        val width = AttrResolver.getThemeFloat(context, R.attr.plus_sdk_shimmerWidth)
        shimmerPaint = ShimmerPaint(shimmerColor, edgeColor, width, isRtl())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each emission re-reads the view's screen position, so the band stays aligned when the
        // view moves.
        viewAwarenessDetector.createViewVisibilityFlow(this)
            .launchCollect(scope) {
                shimmerPaint.updateFromView(this@ShimmerView)
            }
    }

    override fun onDraw(canvas: Canvas) {
        shimmerPaint.syncPlayTime()
        // Requesting the next frame from onDraw keeps the shimmer redrawing for as long as the
        // view draws.
        postInvalidateOnAnimation()
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shimmerPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shimmerPaint.updateFromView(this)
        // E.g. width 300 with 16 px side padding gives a rect from 16 to 284.
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height-paddingBottom).toFloat())
    }
}
