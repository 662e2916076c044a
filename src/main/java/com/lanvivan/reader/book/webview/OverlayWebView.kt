/*
 * Extends the web view so extra layers are painted over its page and styled child views sit on top
 * of it, all sharing one Style. Each added layer or view gets the current style at once and again
 * whenever the style is set, for example by an animation step. Layers ask for repaints through the
 * redraw callback, which posts an invalidation to the view's thread.
 */
package com.lanvivan.reader.book.webview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.style.AnimatableView
import app.style.Style
import blend.DrawableGroup
import blend.BlendLayer
import blend.RedrawListener
import blend.StyledFrameLayout
import blend.StyledView

class OverlayWebView(
    context: Context,
    attributeSet: AttributeSet? = null
) : AndroidWebView(context, attributeSet), RedrawListener, AnimatableView, DrawableGroup {

    private val canvasOverlays = mutableListOf<BlendLayer>()
    private val viewOverlays = mutableListOf<StyledView>()

    internal var style: Style = Style.default
        set(value) {
            field = value
            canvasOverlays.forEach { it.style = value }
            viewOverlays.forEach { it.setStyle(value) }
        }

    override fun add(canvasOverlay: BlendLayer) {
        canvasOverlay.setRedrawListener(this)
        canvasOverlay.style = style
        canvasOverlays.add(canvasOverlay)
    }

    override fun add(viewOverlay: StyledFrameLayout) {
        viewOverlay.setStyle(style)
        viewOverlays.add(viewOverlay)
        addView(viewOverlay)
    }

    override fun applyAnimationStep(style: Style) {
        this.style = style
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvasOverlays.forEach {
            // Layers get the visible rectangle in content coordinates: scrolled to (0, 800) in a
            // 1080×1920 view, they draw within (0, 800)–(1080, 2720).
            it.draw(
                canvas,
                scrollX,
                scrollY,
                scrollX + measuredWidth,
                scrollY + measuredHeight
            )
        }
    }

    override fun onRedraw() {
        post {
            invalidate()
        }
    }

    override fun release() {
        canvasOverlays.forEach(BlendLayer::release)
        viewOverlays.forEach(StyledView::release)
    }

    init {
        // Without this the view may skip onDraw, and the canvas layers would never be painted.
        setWillNotDraw(false)
    }

    companion object {
        internal const val TAG = "OverlayWebView"
    }
}
