package com.yandex.messaging.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The sweep of a shine strip across a placeholder, left to right, repeated.
 * Written from its callers (ChatListPlaceholderHolder, ShineViewHolder).
 */
object ShineAnimation {

    private const val DURATION_MS = 1200L

    @JvmStatic
    fun create(container: View, shine: View): AnimatorSet {
        val sweep = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val from = -shine.width.toFloat()
                shine.translationX = from + (container.width - from) * (it.animatedValue as Float)
            }
        }
        return AnimatorSet().apply { play(sweep) }
    }
}

fun View.createShineAnimator(shine: View): AnimatorSet = ShineAnimation.create(this, shine)
