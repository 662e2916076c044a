/*
 * Wraps one lazily created animator that goes from startValue to endValue and back over 3000 ms
 * and repeats without end. When enabled is false, every public method does nothing, so the
 * animator is never created. Call observe before or after start to receive each frame's value.
 */
package animation3

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import utils.asAction

class LoopingFloatAnimator(private val enabled: Boolean) {
    private val startValue = 0f.asAction()
    private val endValue = (-5f).asAction()

    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(startValue, endValue, startValue).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    fun start() {
        if (enabled) animator.start()
    }

    fun cancel() {
        if (enabled) {
            // Removing the update listeners means a later start needs observe again before any
            // updates arrive.
            animator.removeAllUpdateListeners()
            animator.cancel()
        }
    }

    fun observe(onUpdate: (Float) -> Unit) {
        if (enabled) {
            animator.addUpdateListener { animator ->
                notifyUpdate(onUpdate, animator)
            }
        }
    }

    private companion object {
        private fun notifyUpdate(onUpdate: (Float) -> Unit, animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            onUpdate(value)
        }
    }
}
