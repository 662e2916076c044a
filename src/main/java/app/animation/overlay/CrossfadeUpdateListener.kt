/*
 * Animates a crossfade from one drawable to another. On each animator tick, the start drawable's
 * bounds move linearly from their initial value toward the end drawable's bounds, while its alpha
 * falls as the end drawable's alpha rises. Both initial bounds are copied once, when the listener
 * is constructed.
 */
package app.animation.overlay

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

internal class CrossfadeUpdateListener(
    private val startDrawable: Drawable,
    private val endDrawable: Drawable,
) : ValueAnimator.AnimatorUpdateListener {

    private val startBounds = startDrawable.copyBounds()
    private val endBounds = endDrawable.copyBounds()

    /**
     * This is the distance each edge travels. At fraction f an edge sits at start + delta * f, so
     * a left edge going from 0 to 100 is at 50 when f is 0.5.
     */
    private val deltaLeft = endBounds.left - startBounds.left
    private val deltaTop = endBounds.top - startBounds.top
    private val deltaRight = endBounds.right - startBounds.right
    private val deltaBottom = endBounds.bottom - startBounds.bottom

    private fun applyAlpha(fraction: Float) {
        // The fraction is clamped so alpha stays within 0..255. At f 0.5 the end drawable gets 127
        // and the start drawable gets 128.
        val alpha = (fraction.coerceIn(0f, 1f) * 255).toInt()
        endDrawable.alpha = alpha
        startDrawable.alpha = 255 - alpha
    }

    private fun applyBounds(fraction: Float) {
        val left = startBounds.left + deltaLeft * fraction
        val top = startBounds.top + deltaTop * fraction
        val right = startBounds.right + deltaRight * fraction
        val bottom = startBounds.bottom + deltaBottom * fraction

        startDrawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction

        applyBounds(fraction)
        applyAlpha(fraction)
    }
}
