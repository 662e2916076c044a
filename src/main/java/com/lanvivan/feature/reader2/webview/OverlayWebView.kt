/*
 * Hosts two kinds of overlays on the reader web view: canvas overlays, painted in onDraw over the
 * visible scrolled area, and view overlays, added as child views. Each overlay gets the current
 * style when added and every later style change, including animation steps, and repaints arrive
 * through onRedraw.
 */
package com.lanvivan.feature.reader2.webview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.lanvivan.feature.reader2.feature.overlay.base.CanvasOverlay
import com.lanvivan.feature.reader2.feature.overlay.base.OverlayCallback
import com.lanvivan.feature.reader2.feature.overlay.base.Overlay
import com.lanvivan.feature.reader2.feature.overlay.base.RedrawListener
import com.lanvivan.feature.reader2.feature.overlay.base.ViewOverlay
import app.style.Style
import com.lanvivan.styler.Styleable

class OverlayWebView(context: Context, attributeSet: AttributeSet?) :
	AndroidWebView(context, attributeSet),
	OverlayCallback,
	Styleable,
	RedrawListener {

	private val canvasOverlays: MutableList<CanvasOverlay> = mutableListOf()
	private val viewOverlays: MutableList<Overlay> = mutableListOf()

	init {
		// Without this the view may skip onDraw, and canvas overlays would never paint.
		setWillNotDraw(false)
	}

	internal var style: Style = Style.default()
		set(value) {
			field = value

			canvasOverlays.forEach {
				it.setStyle(value)
			}

			viewOverlays.forEach {
				it.setStyle(value)
			}
		}

	override fun addViewOverlay(viewOverlay: ViewOverlay) {
		viewOverlay.setStyle(style)
		viewOverlays.add(viewOverlay)
		addView(viewOverlay)
	}

	override fun applyAnimationStep(style: Style) {
		this.style = style
	}

	override fun addCanvasOverlay(canvasOverlay: CanvasOverlay) {
		canvasOverlay.attach(this)
		canvasOverlay.setStyle(style)
		canvasOverlays.add(canvasOverlay)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// Each canvas overlay draws within the currently visible scrolled area
		canvasOverlays.forEach {
			it.draw(canvas, scrollX, scrollY, scrollX + measuredWidth, scrollY + measuredHeight)
		}
	}

	override fun onRedraw() {
		// Posting moves invalidate onto the UI thread, so overlays can request a redraw from any
		// thread.
		post {
			invalidate()
		}
	}

	override fun release() {
		// The lists are not cleared, so overlays stay registered after release.
		canvasOverlays.forEach { it.release() }
		viewOverlays.forEach { it.release() }
	}

	companion object
}
