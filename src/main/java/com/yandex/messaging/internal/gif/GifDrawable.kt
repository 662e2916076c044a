/*
 * Plays a GIF from a GifWrapper as a Drawable, showing a stub bitmap under a dimmed background and
 * a spinning arc whenever no usable frame exists. Becoming visible calls startCollecting, which
 * launches a coroutine that waits until the attached view is mostly on screen, then collects
 * frames into currentBitmap and invalidates. A watcher polls the view; once it leaves the screen,
 * it cancels every child of scope and launches a fresh visibility wait. Ending the collection
 * clears the bitmap, resets the wrapper and clears started, so playback can start again.
 */
package com.yandex.messaging.internal.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.common.TimeProvider
import app.factories.withSupervisor
import app.media.gif.GifWrapper
import app.platform2.resolveInt
import app.platform2.withAlpha
import app.ui.util.dpToPxFloat
import app.util.intDpToPx
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.isMostlyVisible
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class GifDrawable(
    context: Context,
    private val gifWrapper: GifWrapper,
    stubDrawable: Drawable?,
    private val anchorView: ImageView,
    parentScope: CoroutineScope? = null,
    private val clock: TimeProvider = TimeProvider.getInstance()
) : Drawable() {

    override fun getIntrinsicHeight() = height
    override fun getIntrinsicWidth() = width

    /**
     * cancelScope cancels only the children of this scope, so the scope itself stays usable for
     * later restarts.
     */
    private val scope = parentScope?.withSupervisor()
        ?: MainScope()

    /**
     * Stops startCollecting from launching a second collection. The completion handler clears it
     * again.
     */
    private var started = false

    private val width: Int = gifWrapper.width()
    private val height: Int = gifWrapper.height()

    private val stubBitmap: Bitmap? = (stubDrawable as? BitmapDrawable)?.bitmap
    /**
     * Gives draw a frame before collection begins. It becomes null when collection ends, which
     * makes draw fall back to the stub.
     */
    private var currentBitmap: Bitmap? = gifWrapper.firstFrame()
    /**
     * Starts at the GIF's own size and follows the drawable's bounds after onBoundsChange.
     */
    private val frameBounds = Rect(0, 0, width, height)
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    private val backgroundColor = withAlpha(
        context.resolveInt(R.attr.messagingViewerBackgroundColor),
        alpha = 0.5f
    )

    private val progressPaintLazy = lazy {
        createProgressPaint(context)
    }
    private val progressPaint by progressPaintLazy

    private fun createProgressPaint(context: Context): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2.dpToPxFloat
            color = context.resolveInt(R.attr.messagingViewerIconsColor)
            isDither = true
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * Restart path after going offscreen: if the wait is cancelled, delay throws, so
     * startCollecting is never reached.
     */
    private fun startWhenVisible() {
        scope.launch {
            awaitOnScreen()
            startCollecting()
        }
    }

    /**
     * Polls every 200 ms and returns on the first check that finds the view on screen.
     */
    private suspend fun awaitOnScreen() {
        while (coroutineContext.isActive) {
            if (isViewOnScreen(attachedView)) {
                return
            }
            delay(200.milliseconds)
        }
    }

    /**
     * Prefers the view this drawable is attached to through its callback, and otherwise uses
     * anchorView.
     */
    private val attachedView: ImageView
        get() = callback as? ImageView ?: anchorView

    private fun startCollecting() {
        if (started) return
        started = true
        // Tells the wrapper whether the view draws with hardware acceleration before any frame is
        // requested.
        gifWrapper.setHardwareAccelerated(attachedView.isHardwareAccelerated)
        scope.launch {
            awaitOnScreen()
            startOffscreenWatcher(this)
            gifWrapper.frames().collect {
                currentBitmap = it
                invalidateSelf()
            }
        }.invokeOnCompletion {
            currentBitmap = null
            gifWrapper.reset()
            started = false
        }
    }

    /**
     * Both the drawable's own visibility and at least half of the view being on screen are
     * required.
     */
    private fun isViewOnScreen(view: View?) =
        isVisible && view?.isMostlyVisible(threshold = 0.5f) == true

    // Stops playback once the view leaves the screen and waits for it to come back.
    private fun startOffscreenWatcher(collectionScope: CoroutineScope) {
        // Runs inside the collection scope. cancelScope has to come before startWhenVisible, or
        // the new waiter would be cancelled along with the old jobs. The throw then ends this
        // watcher.
        collectionScope.launch {
            while (kotlin.coroutines.coroutineContext.isActive) {
                if (isViewOnScreen(attachedView).not()) {
                    cancelScope()
                    startWhenVisible()
                    throw CancellationException("View got offscreen")
                }
                delay(500.milliseconds)
            }
        }
    }

    private fun cancelScope() {
        scope.coroutineContext.cancelChildren()
    }

    override fun draw(canvas: Canvas) {
        // A recycled frame, or a hardware bitmap on a software canvas, cannot be drawn, so either
        // case falls back to the stub. With no stub, nothing is drawn.
        var bitmap = currentBitmap
            ?.takeUnless { it.isRecycled }
            ?.takeUnless {
                it.config == Bitmap.Config.HARDWARE && canvas.isHardwareAccelerated.not()
            }
        if (bitmap == null) {
            stubBitmap?.let {
                drawStubAndProgress(canvas, it)
            }
        } else {
            // A null source rect scales the whole frame into frameBounds.
            canvas.drawBitmap(bitmap, null, frameBounds, bitmapPaint)
        }
        // Keep redrawing so the animation and the progress arc advance.
        invalidateSelf()
    }

    private fun drawStubAndProgress(canvas: Canvas, stub: Bitmap) {
        canvas.drawBitmap(stub, null, frameBounds, bitmapPaint)
        drawBackgroundAndProgress(canvas)
    }

    private fun drawBackgroundAndProgress(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        drawProgressArc(canvas)
    }

    /**
     * Converts a 24 dp diameter from view pixels into drawable units. For example, a 400x300 view
     * and 200x200 bounds give scale min(2, 1.5) = 1.5. At 72 px that yields 48, centred with dx =
     * 76. If a side is no larger than the diameter, it shrinks to a quarter. Wall-clock millis mod
     * 360 turn the arc one degree per millisecond.
     */
    private fun drawProgressArc(canvas: Canvas) {
        val fullWidth = attachedView.width.toFloat()
        val fullHeight = attachedView.height.toFloat()
        val frameWidth = bounds.width().toFloat()
        val frameHeight = bounds.height().toFloat()
        val scale = minOf(fullWidth / frameWidth, fullHeight / frameHeight)
        val progressDiameter = 24.intDpToPx()
        var scaledProgressDiameter = progressDiameter / scale
        if (frameWidth <= scaledProgressDiameter || frameHeight <= scaledProgressDiameter) {
            scaledProgressDiameter *= 0.25f
        }
        val startAngle = clock.wallTimeMillis() % 360f
        val sweepAngle = 300f
        val dx = (bounds.width() - scaledProgressDiameter) / 2f
        val dy = (bounds.height() - scaledProgressDiameter) / 2f
        canvas.drawArc(
            bounds.left + dx,
            bounds.top + dy,
            bounds.right - dx,
            bounds.bottom - dy,
            startAngle,
            sweepAngle,
            false,
            progressPaint
        )
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    /**
     * Keeps the drawing rectangle equal to the drawable's bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        frameBounds.set(bounds)
    }

    /**
     * Invalidates only when the alpha actually changes.
     */
    override fun setAlpha(alpha: Int) {
        if (alpha != bitmapPaint.alpha) {
            bitmapPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint.colorFilter = colorFilter
    }

    /**
     * Showing (or a restart) starts collection, which returns early if already started. Hiding
     * cancels all coroutines. Either way, super's result reports whether visibility changed.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean =
        if (visible != isVisible || restart) {
            if (visible) {
                startCollecting()
            } else {
                cancelScope()
            }
            super.setVisible(visible, restart)
        } else {
            super.setVisible(visible, restart)
        }
}
