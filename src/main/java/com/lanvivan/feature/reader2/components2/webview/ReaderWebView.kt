/*
 * Keeps canvas-drawn blend layers and child frame-layout overlays over a web view in step with one
 * shared Style. Assigning style, directly or through applyAnimationStep, pushes it to every
 * registered layer and overlay, and new ones take the current value. A layer requests a repaint
 * through onRedraw, and onDraw then paints all layers over the page in the order they were added.
 */
package com.lanvivan.feature.reader2.components2.webview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import app.reader3.BaseWebView
import app.style.AnimatableView
import app.style.Style
import blend.BlendLayer
import blend.DrawableGroup
import blend.RedrawListener
import blend.StyledFrameLayout

class ReaderWebView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseWebView(context, attributeSet), DrawableGroup, AnimatableView, RedrawListener {

    override fun getWebViewTag(): String = "ReaderWebView"
    private val overlays: MutableList<BlendLayer> = mutableListOf()
    private val viewOverlays: MutableList<StyledFrameLayout> = mutableListOf()

    internal var style: Style = Style.default
        set(value) {
            field = value
            overlays.forEach { overlay ->
                overlay.style = value
            }
            pendingQueue.forEach { pending ->
                pending.style = value
            }
            viewOverlays.forEach { it.setStyle(value) }
        }

    private val pendingQueue = mutableListOf<BlendLayer>()

    init {
        // Without this, the view may skip onDraw, so the blend layers would never paint.
        setWillNotDraw(false)
    }

    override fun add(canvasOverlay: BlendLayer) {
        overlays += canvasOverlay.also {
            // Registering this view as the listener lets the layer call onRedraw.
            it.setRedrawListener(this)
            it.style = style
        }
    }

    override fun add(viewOverlay: StyledFrameLayout) {
        viewOverlay.setStyle(style)
        viewOverlays.add(viewOverlay)
        // The overlay is also added as a child view, so the view system lays it out and draws it
        // rather than onDraw.
        addView(viewOverlay)
    }

    override fun applyAnimationStep(style: Style) {
        this.style = style
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        overlays.forEach {
            // The bounds are the visible area in scrolled coordinates: for example, scrollY 500
            // and a measured height 2000 give top 500 and bottom 2500.
            it.draw(
                canvas,
                scrollX, scrollY,
                scrollX + measuredWidth,
                scrollY + measuredHeight,
            )
        }
    }

    override fun onRedraw() {
        // Posting defers invalidate to the view's message queue, so a layer may request a redraw
        // from any thread.
        post {
            invalidate()
        }
    }

    override fun release() {
        overlays.forEach { overlay: BlendLayer ->
            overlay.release()
        }
        pendingQueue.forEach { pending ->
            pending.release()
        }
        viewOverlays.forEach { it.release() }
    }

    companion object
}
