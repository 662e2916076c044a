/*
 * Moves a drawable's bounds from a start rectangle toward an end rectangle as a ValueAnimator
 * runs. Progress is shaped by an overshoot interpolator when one was requested, otherwise by the
 * animator's own interpolator.
 */
package com.yandex.plus.home.plaque.animator.internal.animators

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator

internal class BoundsInterpolationListener(
    private val drawable: Drawable,
    private val startBounds: Rect,
    endBounds: Rect,
    useOvershoot: Boolean,
) : ValueAnimator.AnimatorUpdateListener {

    private val overshootInterpolator = if (useOvershoot) {
        OvershootInterpolator()
    } else {
        null
    }
    /**
     * Per-edge distances are fixed at construction, so later edits to endBounds are not seen.
     * startBounds is kept by reference and read on every frame.
     */
    private val deltaLeft = endBounds.left - startBounds.left
    private val deltaTop = endBounds.top - startBounds.top
    private val deltaRight = endBounds.right - startBounds.right
    private val deltaBottom = endBounds.bottom - startBounds.bottom

    private fun setInterpolatedBounds(fraction: Float) {
        // Each edge is its start value plus fraction times delta, truncated by toInt. For example,
        // left going from 10 to 50 at fraction 0.5 gives 30. A fraction above 1 pushes the edges
        // past the end.
        val left = startBounds.left + (fraction * deltaLeft)
        val top = startBounds.top + (fraction * deltaTop)
        val right = startBounds.right + (fraction * deltaRight)
        val bottom = startBounds.bottom + (fraction * deltaBottom)
        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val interpolator = overshootInterpolator ?: animation.interpolator
        // animatedValue is cast to Float, so the animator must be created with ofFloat.
        val interpolatedFraction = interpolator.getInterpolation(animation.animatedValue as Float)
        setInterpolatedBounds(interpolatedFraction)
    }
}
