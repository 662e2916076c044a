/*
 * Attach a listener that runs one action on an Animator event; each call adds another listener.
 */
package app.ui.animation

import android.animation.Animator

fun Animator.doOnEnd(action: () -> Unit): Animator {
    addListener(object : EmptyAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) = action()
    })
    return this
}

/**
 * Returns Unit, unlike doOnEnd, so calls can't be chained.
 */
fun Animator.doOnStart(action: () -> Unit) {
    addListener(object : EmptyAnimatorListener() {
        override fun onAnimationStart(animation: Animator) = action()
    })
}
