/*
 * Animates a view's height and bottom padding together over 200 ms with linear timing, then
 * invokes a completion callback. Animators are created fresh on every call, and any whose start
 * equals its end is skipped. If nothing is left to animate, the callback runs immediately. A
 * running flag makes calls that arrive during an animation do nothing at all, without invoking
 * their callback.
 */
package app.accordion.animation

import extensions.doOnEnd
import extensions.doOnIntUpdate
import extensions.setLayoutParamsHeight
import extensions.wrapContentHeight
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator

class SectionAnimator {

    /**
     * This stays true until after onEnd has returned, so a call to animateSection made from inside
     * the completion callback is ignored.
     */
    private var running = false

    private fun createAnimatorSet(
        animators: Collection<ValueAnimator>,
        onEnd: () -> Unit,
    ): AnimatorSet? =
        if (animators.isEmpty())
            null
        else
            AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    // Removes the listeners from the set and from each child animator, then
                    // reports completion, and only after that clears the running flag.
                    override fun onAnimationEnd(animation: Animator) {
                        animation?.removeAllListeners()
                        for (animator in animators) {
                            animator.removeAllListeners()
                            animator.removeAllUpdateListeners()
                        }
                        onEnd()
                        running = false
                    }
                })
                duration = 200L
                interpolator = LinearInterpolator()
                playTogether(animators)
            }

    private fun createHeightAnimator(
        view: View,
        startHeight: Int,
        endHeight: Int
    ): ValueAnimator? {
        if (startHeight == endHeight) return null
        return ValueAnimator().apply {
            // Read before any update changes it, so a WRAP_CONTENT height can be restored at the
            // end. During the run the height is set to fixed pixel values.
            val originalHeight = view.layoutParams.height
            setIntValues(startHeight, endHeight)
            doOnIntUpdate { height -> applyHeight(view, height) }
            doOnEnd { finishHeightAnimation(originalHeight, view, it) }
        }
    }

    private fun applyHeight(view: View, height: Int) {
        view.setLayoutParamsHeight(height)
    }

    // Puts a wrap_content height back once the fixed-height animation is over
    private fun finishHeightAnimation(
        originalHeight: Int,
        view: View,
        it: ValueAnimator
    ) {
        if (originalHeight == WRAP_CONTENT)
            view.wrapContentHeight()
    }

    private fun createPaddingAnimator(
        view: View,
        startPadding: Int,
        endPadding: Int
    ): ValueAnimator? {
        // Equal values would animate nothing, so null is returned and listOfNotNull drops it.
        if (startPadding == endPadding) return null
        return ValueAnimator().apply {
            setIntValues(startPadding, endPadding)
            doOnIntUpdate { padding -> applyPadding(view, padding) }
        }
    }

    private fun applyPadding(view: View, padding: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    fun animateSection(
        view: View,
        heightStart: Int,
        heightEnd: Int,
        paddingStart: Int,
        paddingEnd: Int,
        onAnimationEnd: () -> Unit
    ) {
        if (!running) {
            running = true
            val heightAnimator = createHeightAnimator(view, heightStart, heightEnd)
            val paddingAnimator = createPaddingAnimator(view, paddingStart, paddingEnd)

            val animatorSet = createAnimatorSet(
                listOfNotNull(heightAnimator, paddingAnimator),
                onAnimationEnd
            )
            // For example, a height of 100 to 100 and padding of 8 to 8 produce no animators, so
            // the callback runs synchronously and running is cleared straight away.
            if (animatorSet == null) {
                onAnimationEnd()
                running = false
            } else animatorSet.start()
        }
    }
}
