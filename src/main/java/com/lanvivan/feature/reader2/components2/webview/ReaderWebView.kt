package com.lanvivan.feature.reader2.components2.webview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.lanvivan.feature.reader2.feature.overlay.base.CanvasOverlay
import com.lanvivan.feature.reader2.feature.overlay.base.Redrawable
import com.lanvivan.feature.reader2.feature.overlay.base.OverlayContainer
import app.style.Style
import com.lanvivan.styler.StyleTarget

class ReaderWebView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseWebView(context, attributeSet), OverlayContainer, StyleTarget, Redrawable {

    override val webViewTag: String = "ReaderWebView"
    private val overlays: MutableList<CanvasOverlay> = mutableListOf()

    /**
     * Setting the style pushes it to every attached and pending overlay, so they all render with
     * the same style.
     */
    internal var style: Style = Style.default()
        set(value) {
            field = value
            overlays.forEach { overlay ->
                overlay.setStyle(value)
            }
            pendingQueue.forEach { pending ->
                pending.setStyle(value)
            }
        }

    private val pendingQueue = mutableListOf<CanvasOverlay>()

    init {
        // A view skips onDraw by default; the overlays are painted from onDraw, so drawing must
        // stay enabled.
        setWillNotDraw(false)
    }

    /**
     * The overlay is attached and given the current style before it is drawn.
     */
    override fun addOverlay(canvasOverlay: CanvasOverlay) {
        overlays += canvasOverlay.also {
            it.attach(this)
            it.setStyle(style)
        }
    }

    override fun applyAnimationStep(style: Style) {
        this.style = style
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        overlays.forEach {
            // Bounds are the visible area in content coordinates: the scroll offset plus the
            // measured size.
            it.draw(
                canvas,
                scrollX, scrollY,
                scrollX + measuredWidth,
                scrollY + measuredHeight,
            )
        }
    }

    override fun onRedraw() {
        // Posting defers the invalidate to the view's thread, so onRedraw may be called from any
        // thread.
        post {
            invalidate()
        }
    }

    /**
     * Both attached and pending overlays are released.
     */
    override fun release() {
        overlays.forEach { overlay: CanvasOverlay ->
            overlay.release()
        }
        pendingQueue.forEach { pending ->
            pending.release()
        }
    }

    companion object
}
