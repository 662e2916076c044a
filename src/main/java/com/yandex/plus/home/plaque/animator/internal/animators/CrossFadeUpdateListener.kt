/*
 * Cross-fades two optional drawables that share one rectangle. As the animator's fraction rises,
 * the fade-in drawable gains alpha and the fade-out drawable loses it.
 */
package com.yandex.plus.home.plaque.animator.internal.animators

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class CrossFadeUpdateListener(
    private val fadeOutDrawable: Drawable?,
    private val fadeInDrawable: Drawable?,
    bounds: Rect,
) : ValueAnimator.AnimatorUpdateListener {

    init {
        // Each drawable gets its own copy of the bounds, so later edits to the passed Rect don't
        // move them.
        fadeOutDrawable?.bounds = Rect(bounds)
        fadeInDrawable?.bounds = Rect(bounds)
    }

    private fun setCrossFadeProgress(crossFadeProgress: Float) {
        // The two alphas always sum to 255. For example, fraction 0.5 gives 127 in and 128 out.
        val alpha = (crossFadeProgress.coerceIn(0f, 1f) * 255).toInt()
        fadeInDrawable?.alpha = alpha
        fadeOutDrawable?.alpha = 255 - alpha
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        setCrossFadeProgress(animation.animatedFraction)
    }
}
