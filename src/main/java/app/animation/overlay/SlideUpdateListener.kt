/*
 * Moves two drawables past each other while crossfading them. Each frame is computed from the
 * bounds copied at construction, not from the previous frame. The start drawable slides sideways
 * in the chosen direction. The end drawable starts offset on the opposite side and settles on its
 * own bounds at fraction 1. Only the horizontal position changes, while both sides scale in width
 * and height.
 */
package app.animation.overlay

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.yandex.plus.home.plaque.animator.internal.model.SlideDirection

internal class SlideUpdateListener(
    private val startDrawable: Drawable,
    private val endDrawable: Drawable,
    private val direction: SlideDirection,
) : ValueAnimator.AnimatorUpdateListener {

    private val startBounds = startDrawable.copyBounds()
    /**
     * Widths are Ints, so width / 2 below is integer division; a width of 201 gives 100.
     */
    private val startWidth = startBounds.width()
    private val startHeight = startBounds.height()
    private val endBounds = endDrawable.copyBounds()
    private val endWidth = endBounds.width()
    private val endHeight = endBounds.height()

    /**
     * Same clamped crossfade as the slide: at f 1 the end drawable is opaque and the start
     * drawable is fully transparent.
     */
    private fun applyAlpha(fraction: Float) {
        val alpha = (fraction.coerceIn(0f, 1f) * 255).toInt()
        endDrawable.alpha = alpha
        startDrawable.alpha = 255 - alpha
    }

    // the start drawable shrinks to 75% while sliding out, the end drawable grows back from 75% while sliding in
    private fun applySlide(fraction: Float, direction: SlideDirection) {
        // For a width of 200, startSX is 25f and startDX is 75f. At f 1 the width is 150, and for
        // TO_LEFT the edges go from 0..200 to -50..100.
        val startDX = (((startWidth / 2) - ((startWidth - startWidth * 0.75F) / 2)) * fraction).toInt()
        val startSX = ((startWidth - startWidth * 0.75F) / 2 * fraction).toInt()
        val startSY = ((startHeight - startHeight * 0.75F) / 2 * fraction).toInt()

        // endDX and endSX fall from 75 and 25 to 0 for a width of 200. For TO_LEFT at f 0, the end
        // drawable spans 100..275 when its bounds are 0..200.
        val endDX = ((endWidth / 2) - ((endWidth - endWidth * 0.75F) / 2) - ((endWidth / 2) - ((endWidth - endWidth * 0.75F) / 2)) * fraction).toInt()
        val endSX = ((endWidth - endWidth * 0.75F) / 2 - ((endWidth - endWidth * 0.75F) / 2 * fraction)).toInt()
        val endSY = ((endHeight - endHeight * 0.75F) / 2 - ((endHeight - endHeight * 0.75F) / 2 * fraction)).toInt()

        // Only the signs of the horizontal offsets differ. TO_LEFT moves the start drawable left
        // and brings the end drawable in from the right, and TO_RIGHT mirrors this.
        when (direction) {
            SlideDirection.TO_LEFT -> {
                startDrawable.setBounds(
                    startBounds.left + startSX - startDX,
                    startBounds.top + startSY,
                    startBounds.right - startSX - startDX,
                    startBounds.bottom - startSY
                )

                endDrawable.setBounds(
                    endBounds.left + endSX + endDX,
                    endBounds.top + endSY,
                    endBounds.right - endSX + endDX,
                    endBounds.bottom - endSY
                )
            }
            SlideDirection.TO_RIGHT -> {
                startDrawable.setBounds(
                    startBounds.left + startSX + startDX,
                    startBounds.top + startSY,
                    startBounds.right - startSX + startDX,
                    startBounds.bottom - startSY
                )

                endDrawable.setBounds(
                    endBounds.left + endSX - endDX,
                    endBounds.top + endSY,
                    endBounds.right - endSX - endDX,
                    endBounds.bottom - endSY
                )
            }
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction

        applySlide(fraction, direction)
        applyAlpha(fraction)
    }
}
