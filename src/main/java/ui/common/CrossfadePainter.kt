/*
 * Draws a timed crossfade between two optional painters, measuring elapsed time from the first
 * onDraw call. Each frame draws start and end with alphas derived from the elapsed fraction and
 * from the alpha set through applyAlpha. Once the duration has passed, start is released and only
 * end is drawn. Both painters are centred and scaled by contentScale, and the reported intrinsic
 * size combines the sizes of whichever painters are still held.
 */
package ui.common

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlin.math.max

/**
 * A [Painter] that crossfades from [start] to [end] over [durationMillis].
 */
class CrossfadePainter(
    private var start: Painter?,
    private val end: Painter?,
    private val reverse: Boolean = true,
    private val contentScale: ContentScale = ContentScale.Fit,
    private val sizeToIntrinsics: Boolean = false,
    private val durationMillis: Int = 300,
) : Painter() {

    // Whether the crossfade between the two images completed.
    private var finished = false

    // The current frame that is being rendered.
    private val frameIndex = mutableStateOf(0)
    /**
     * -1 means no frame has been drawn yet, so the clock starts at the first draw rather than at
     * construction.
     */
    private var startTime: Long = -1L

    private val alpha: MutableState<Float> = mutableStateOf(DefaultAlpha)
    private val colorFilter: MutableState<ColorFilter?> = mutableStateOf(null)

    /**
     * Returning true tells Compose this painter applies the alpha itself; onDraw folds it into
     * both layers.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(end, this, alpha.value)
        } else {
            val now = SystemClock.uptimeMillis()
            if (startTime == -1L) {
                startTime = now
            }
            // With durationMillis 300 and 150 ms elapsed, percent is 0.5; at alpha 1, end draws at
            // 0.5, and start draws at 0.5 when reverse is set, otherwise at 1.
            val percent = (now - startTime).toFloat() / durationMillis.toFloat()
            val fraction = percent.coerceIn(0f, 1f) * alpha.value
            val startFraction = if (reverse) alpha.value - fraction else alpha.value
            finished = percent >= 1f

            drawPainter(start, this, startFraction)
            drawPainter(end, this, fraction)

            if (finished) {
                // Releasing start means later frames and calcIntrinsicSize consider only end.
                start = null
            } else {
                frameIndex.value++
            }
        }
    }

    override val intrinsicSize: Size
        get() = calcIntrinsicSize()

    private fun calcIntrinsicSize(): Size {
        val startSize = start?.intrinsicSize ?: Size.Unspecified
        val endSize = end?.intrinsicSize ?: Size.Unspecified
        return when {
            // For sizes 100x50 and 80x120 the result is 100x120; a single known size is used only
            // when sizeToIntrinsics is set.
            endSize.isSpecified && startSize.isSpecified -> {
                Size(max(startSize.width, endSize.width), max(startSize.height, endSize.height))
            }
            sizeToIntrinsics && startSize.isSpecified -> startSize
            sizeToIntrinsics && endSize.isSpecified -> endSize
            else -> Size.Unspecified
        }
    }

    private fun drawPainter(painter: Painter?, scope: DrawScope, alpha: Float) {
        if (painter == null || alpha <= 0.0f) return
        val currentSize = scope.size
        val srcSize = resolveSrcSize(painter.intrinsicSize, currentSize)

        if (currentSize.isUnspecified || currentSize.isEmpty()) {
            with(painter) { scope.draw(srcSize, alpha, colorFilter.value) }
        } else {
            // Half the leftover space on each side centres the source, e.g. a width of 200 with a
            // source of 100 gives dx 50; a larger source yields a negative inset.
            val dx = (currentSize.width - srcSize.width) / 2.0f
            val dy = (currentSize.height - srcSize.height) / 2.0f
            scope.drawContext.transform.apply {
                inset(dx, dy, dx, dy)
                try {
                    with(painter) { scope.draw(srcSize, alpha, colorFilter.value) }
                } finally {
                    // Undoing the inset in finally restores the shared transform even if the
                    // painter throws.
                    inset(-dx, -dy, -dx, -dy)
                }
            }
        }
    }

    private fun resolveSrcSize(painterIntrinsicSize: Size, dstSize: Size): Size {
        return when {
            // An unknown or empty size on either side falls back to the destination size and skips
            // contentScale.
            painterIntrinsicSize == Size.Unspecified -> dstSize
            painterIntrinsicSize.isEmpty() -> dstSize
            dstSize == Size.Unspecified -> dstSize
            dstSize.isEmpty() -> dstSize
            else -> {
                val intrinsicSize = contentScale.computeScaleFactor(painterIntrinsicSize, dstSize)
                Size(
                    painterIntrinsicSize.width * intrinsicSize.scaleX,
                    painterIntrinsicSize.height * intrinsicSize.scaleY
                )
            }
        }
    }
}
