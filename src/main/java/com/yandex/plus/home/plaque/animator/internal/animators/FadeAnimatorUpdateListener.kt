/*
 * Drives one drawable's alpha from the animator's fraction. Alpha rises for IN and falls for OUT.
 */
package com.yandex.plus.home.plaque.animator.internal.animators

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

internal class FadeAnimatorUpdateListener(
    private val mode: Mode,
    private val drawable: Drawable,
) : ValueAnimator.AnimatorUpdateListener {

    private fun applyFraction(fraction: Float) {
        // Holds the fraction clamped to 0..1 and scaled to 0..255. For example, fraction 0.25
        // gives 63, so OUT sets alpha 192.
        val clampedFraction = (fraction.coerceIn(0f, 1f) * 255).toInt()
        val alpha = when (mode) {
            Mode.IN -> clampedFraction
            Mode.OUT -> 255 - clampedFraction
        }
        drawable.alpha = alpha
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        applyFraction(animation.animatedFraction)
    }

    enum class Mode {
        IN,
        OUT,
    }
}
