/*
 * Draws a dimming layer in the reader's background color over everything outside the current
 * SelectionRects, and animates it away for Disappearing states. A coroutine collects the player's
 * states. None cancels both animators and redraws, and Infinite only redraws. A Disappearing state
 * that is not yet consumed starts a 1200 ms hold followed by a 600 ms fade, then is marked
 * consumed through reset. When the fade ends, the player is released back to None, which clears
 * the overlay.
 */
package reader.illumination

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.ui.graphics.toArgb
import app.platform.DeviceInfo
import app.reader.selection2.SelectionRects
import app.reader.selection2.SynthesisPlayer
import app.ui.animation.doOnEnd
import app.ui.animation.doOnStart
import app.ui.render.BlendEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reader.theme.ReaderColors

/**
 * Dims everything outside the rects of the current [SelectionRects] state.
 */
class SpotlightOverlay(
    private val illuminationManager: SynthesisPlayer,
    private val coroutineScope: CoroutineScope,
) : BlendEffect() {

    /**
     * With an inverse winding fill, the clip covers everything outside the rects. Where two rects
     * overlap, the area stays undimmed.
     */
    private val path = Path().apply { fillType = Path.FillType.INVERSE_WINDING }
    /**
     * An alpha of 178 out of 255 is about 70 percent opacity, matching the fade's start value (0.7
     * * 255 = 178.5, truncated to 178).
     */
    private val paint = Paint().apply { alpha = 178 }

    private val fadeAnimator = ValueAnimator.ofFloat(0.7f, 0f).apply {
        duration = 600L
        addUpdateListener {
            // The alpha drops from 178 to 0 over 600 ms, and each step redraws.
            paint.alpha = ((animatedValue as Float) * 255).toInt()
            delegate?.onRedraw()
        }
        doOnEnd { illuminationManager.release() }
    }

    // Keeps the spotlight for a while before the fade starts.
    private val pulseAnimator = ValueAnimator.ofFloat(0f).apply {
        // The animator only spans its duration, so doOnEnd starts the fade after 1200 ms.
        duration = 1200L
        doOnStart { delegate?.onRedraw() }
        doOnEnd { fadeAnimator.start() }
    }

    init {
        coroutineScope.launch {
            illuminationManager.states().collect {
                // When effects are skipped, state changes are ignored and nothing is redrawn or
                // animated.
                if (DeviceInfo.shouldSkipEffects()) {
                    return@collect
                }
                // Restores the resting alpha that an earlier or cancelled fade may have lowered.
                paint.alpha = 178
                when (it) {
                    is SelectionRects.None -> {
                        pulseAnimator.cancel()
                        fadeAnimator.cancel()
                        delegate?.onRedraw()
                    }
                    is SelectionRects.Infinite -> delegate?.onRedraw()
                    is SelectionRects.Disappearing -> {
                        if (it.isConsumed.not()) {
                            pulseAnimator.start()
                            // reset emits a consumed copy of this state. That copy reaches this
                            // collector again but fails the isConsumed check, so the pulse starts
                            // only once.
                            illuminationManager.reset()
                        }
                    }
                }
            }
        }
    }

    override fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        // Clearing the path first keeps rects from the previous frame from lingering, even when
        // None returns early.
        path.reset()
        val value = illuminationManager.states().value
        if (value is SelectionRects.None) {
            return
        }

        value.rectFs.forEach { path.addRect(it, Path.Direction.CCW) }

        canvas.save()
        canvas.clipPath(path)
        canvas.drawPaint(paint)
        canvas.restore()
    }

    companion object {}

    override fun applyColors(colors: ReaderColors) {
        // Setting the color also overwrites the alpha channel, so the current alpha is saved and
        // restored to keep any fade in progress.
        val alpha = paint.alpha
        paint.color = colors.bg.toArgb()
        paint.alpha = alpha
        delegate?.onRedraw()
    }
}
