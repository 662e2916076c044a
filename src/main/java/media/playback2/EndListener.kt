/*
 * An animator listener that runs its block only on end. Start, cancel and repeat are ignored,
 * though Android still reports end after a cancel.
 */
package media.playback2

import android.animation.Animator

class EndListener(
    private val block: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        block()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
