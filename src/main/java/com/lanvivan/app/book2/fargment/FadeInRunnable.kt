/*
 * When run, starts a new linear ValueAnimator over the ints 0 to 255, whose AlphaUpdateListener
 * pushes each value into the decoration and redraws the list. Each run creates and starts its own
 * animator.
 */
package com.lanvivan.app.book2.fargment

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.ui.gradient.GradientDividerDecoration

// Fades the decoration's alpha from 0 to 255 over 200 ms.
internal class FadeInRunnable(
    @JvmField val decoration: GradientDividerDecoration,
    @JvmField val bookFragment: BookFragment
) : Runnable {
    override fun run() {
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(0, 255)
        valueAnimator.setDuration(200L)
        valueAnimator.setInterpolator(LinearInterpolator())
        valueAnimator.addUpdateListener(AlphaUpdateListener(decoration, bookFragment))
        valueAnimator.start()
    }
}
