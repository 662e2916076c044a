/*
 * Implements every Animator listener callback as a no-op, so subclasses override only the events
 * they handle.
 */
package app.reader.progress

import android.animation.Animator

open class AnimatorListenerStub : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
