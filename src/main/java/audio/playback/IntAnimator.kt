/*
 * Wraps a value animator, built once at construction, that moves linearly from startValue to
 * endValue and passes each intermediate integer to the callback.
 */
package audio.playback

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import animation5.AnimationScope
import animation5.AnimatorBuilder
import animation5.animator

class IntAnimator(private val callback: (Int) -> Unit) {

    private var animator: ValueAnimator = animator {
        configureAnimator(this)
    }
    private var startValue = 0
    private var endValue = 0

    private fun configureAnimator(
        animator: AnimatorBuilder
    ) = animator.apply {
        configure {
            configureTargets(this)
        }
        // The value span doubles as the duration, so a range of 0 to 500 is given a duration of
        // 500.
        setDuration(endValue - startValue.toLong())
        interpolator = LinearInterpolator()
    }

    private fun configureTargets(targets: AnimationScope) = targets.apply {
        animateInt(startValue, endValue) { notifyValue(it) }
    }

    private fun notifyValue(value: Int) = callback(value)
}
