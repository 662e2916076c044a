/*
 * Adapts four Kotlin lambdas into a single Animator.AnimatorListener registered on a
 * ValueAnimator, forwarding each lifecycle event with its animator to the matching lambda; omitted
 * lambdas default to no-ops.
 */
package animation2

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * Installs four separate callbacks in addListener.
 *
 * @see [ValueAnimator.addListener]
 * @see [Animator.AnimatorListener]
 */
fun ValueAnimator.addAnimatorActions(
    onAnimationStartAction: (Animator) -> Unit = { },
    onAnimationEndAction: (Animator) -> Unit = { },
    onAnimationCancelAction: (Animator) -> Unit = { },
    onAnimationRepeatAction: (Animator) -> Unit = { }
) {

    // All four callbacks must be overridden because AnimatorListener, unlike
    // AnimatorListenerAdapter, supplies no empty bodies.
    val listener = object : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
            onAnimationRepeatAction.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEndAction.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationCancelAction.invoke(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            onAnimationStartAction.invoke(animation)
        }

    }
    // addListener appends, so repeated calls stack listeners and every registered action fires.
    addListener(listener)
}
