/*
 * Adds listener helpers to Android animators. hideOnEnd and showOnStart tie a View's visibility to
 * the end or start of an ObjectAnimator aimed at it, and createAlphaAnimator builds such an
 * animator on the View's ALPHA property, so these can be combined for fades. doOnEnd and
 * doOnIntUpdate pass the animator or its integer value to a callback. Each call adds another
 * listener, so calling a helper twice makes its action run twice.
 */
package extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

fun ObjectAnimator.hideOnEnd() {
    // The target is read and cast once, when this is called, so it must already be a View; a null
    // or non-View target throws an exception here.
    val view = target as View
    addListener(
        object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                // This also runs after a cancel, because Animator calls onAnimationEnd after
                // onAnimationCancel, so a cancelled fade-out still ends hidden.
                view.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    )
}

fun ObjectAnimator.showOnStart() {
    val view = target as View
    addListener(
        object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Alpha is reset to 0 before the view is shown, so a fade-in starts fully
                // transparent and does not flash at its old opacity.
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    )
}

/**
 * The animator has no values yet; callers must set them, for example setFloatValues(0f, 1f),
 * before starting it.
 */
fun createAlphaAnimator(view: View) = ObjectAnimator().apply {
    target = view
    setProperty(View.ALPHA)
}

fun ValueAnimator.doOnEnd(onEnd: (animator: ValueAnimator) -> Unit) {
    addListener(
        object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                // The cast holds because this listener is only ever attached to a ValueAnimator
                // receiver.
                onEnd(animation as ValueAnimator)
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    )
}

fun ValueAnimator.doOnIntUpdate(onAnimatorUpdate: (Int) -> Unit) {
    addUpdateListener { invokeWithIntValue(onAnimatorUpdate, it) }
}

private fun invokeWithIntValue(function: (Int) -> Unit, animator: ValueAnimator) {
    // animatedValue is an Int only when the animator was given int values, for example through
    // setIntValues; with float values this cast throws.
    val intValue = animator.animatedValue as Int
    function.invoke(intValue)
}
