/*
 * Paints a translucent layer over the page that leaves the highlighted rects uncovered, driven by
 * the IlluminationManager state. A collector started in init reacts to each state: None and
 * Infinite stop both animators and redraw at once, and Disappearing starts a timed pulse that then
 * fades the layer out. draw reads the current state directly on each call. A style change recolors
 * the paint and may drop the cut-outs for a second.
 */
package illumination

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.platform.DeviceInfo
import app.reader.progress.doOnEnd
import app.reader.progress.doOnStart
import app.style.Style
import app.util6.closableDelegate
import blend.BlendPainter
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class IlluminationOverlay @Inject constructor(
    private val illuminationManager: IlluminationManager,
    private val coroutineScope: CoroutineScope,
) : BlendPainter() {

    companion object

    /**
     * With inverse winding filling, clipping to this path keeps everything outside the added
     * rects, so only the surroundings get painted; where rects overlap, the area stays unpainted.
     */
    private val path = Path().apply { fillType = Path.FillType.INVERSE_WINDING }
    /**
     * 178 is 0.7 of 255 rounded down, the level fadeOutAnimator starts from, so the fade begins
     * without a jump.
     */
    private val paint = Paint().apply { alpha = 178 }

    private var hideOverlayTimerJob by closableDelegate()

    override var style
        by StyleDelegate(Style.default)

    private var hideOverlay = false

    private val fadeOutAnimator = ValueAnimator.ofFloat(0.7f, 0f).apply {
        duration = 600L

        addUpdateListener {
            // For example, 0.7f gives 178 and 0f gives 0, which leaves the layer fully transparent
            // after 600 ms.
            paint.alpha = (animatedValue as Float * 255).toInt()
            listener?.onRedraw()
        }
    }

    /**
     * With a single value this animator acts only as a 1.2 s timer: it redraws when it starts and
     * hands over to the fade when it ends, so pausing it postpones the fade.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(0f).apply {
        duration = 1_200L

        doOnStart {
            listener?.onRedraw()
        }

        doOnEnd {
            fadeOutAnimator.start()
        }
    }

    init {
        coroutineScope.launch {
            illuminationManager.state.collect(StateCollector())
        }
    }

    private inner class StateCollector : FlowCollector<IlluminationState> {
        override suspend fun emit(value: IlluminationState) {
            // When DeviceInfo.isOnyxDevice holds, state changes start no animation and request no
            // redraw here.
            if (DeviceInfo.isOnyxDevice) {
                return
            }

            // Alpha is reset on every state because an earlier fade may have left it at 0.
            paint.alpha = 178

            when (value) {
                is IlluminationState.None -> {
                    pulseAnimator.cancel()
                    fadeOutAnimator.cancel()
                    listener?.onRedraw()
                }
                is IlluminationState.Infinite -> {
                    pulseAnimator.cancel()
                    fadeOutAnimator.cancel()
                    listener?.onRedraw()
                }
                is IlluminationState.Disappearing -> {
                    pulseAnimator.start()
                }
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        path.reset()

        val state = illuminationManager.state.value

        if (state is IlluminationState.None) {
            return
        }

        // The inverse fill type darkens everything outside the highlighted rects.
        if (!hideOverlay) {
            // While hideOverlay is set, no rects are added, so the clip has no holes around the
            // highlighted text.
            state.rectFs.forEach { path.addRect(it, Path.Direction.CCW) }
        }

        canvas.save()
        canvas.clipPath(path)
        canvas.drawPaint(paint)
        canvas.restore()
    }

    fun pausePulse() {
        pulseAnimator.pause()
    }

    fun resumePulse() {
        pulseAnimator.resume()
    }

    private inner class StyleDelegate(
        value: Style,
    ) : ObservableProperty<Style>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Style,
            newValue: Style
        ) {
            if (oldValue != newValue) {
                // Setting color also overwrites alpha, so the current alpha is saved and put back
                // to keep any running fade level.
                val temp = paint.alpha
                paint.color = newValue.readerBackground
                paint.alpha = temp

                scheduleHideOverlay(newValue)
            }
        }
    }

    private fun scheduleHideOverlay(newStyle: Style) {
        // An opaque style (alpha 1F) never starts the timer, and a timer that is already running
        // is neither restarted nor extended.
        if (newStyle.alpha == 1F) return
        if (hideOverlayTimerJob?.isActive == true) return

        hideOverlay = true

        hideOverlayTimerJob = coroutineScope.launch {
            try {
                delay(1_000L)
            } finally {
                // The finally block clears the flag and requests a redraw whether the delay
                // completes or the job is cancelled.
                hideOverlay = false
                listener?.onRedraw()
            }
        }
    }
}
