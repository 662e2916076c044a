/*
 * Kotlin helpers that attach lambda callbacks to property animators and view animations, so
 * callers need not implement whole listener interfaces.
 */
package app.reader.progress

import android.animation.Animator
import android.view.animation.Animation

/**
 * Adds a listener rather than replacing others and returns the same animator for chaining;
 * Animator also reports end after a cancel, so action runs then too.
 */
fun Animator.doOnEnd(action: () -> Unit): Animator {
    addListener(object : AnimatorListenerStub() {
        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }
    })

    return this
}

fun Animator.doOnStart(action: () -> Unit) {
    addListener(object : AnimatorListenerStub() {
        override fun onAnimationStart(animation: Animator) {
            action.invoke()
        }
    })
}

/**
 * Replaces any listener already set on this Animation; callbacks left null are skipped.
 */
fun Animation.setAnimationCallbacks(
        onStart: ((Animation) -> Unit)? = null,
        onRepeat: ((Animation) -> Unit)? = null,
        onEnd: ((Animation) -> Unit)? = null
) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            onRepeat?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            onStart?.invoke(animation)
        }
    })
}
