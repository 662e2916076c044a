/*
 * Plays a two-stage animation: a progress value runs from 0 to content.progressPercent over 1000
 * ms with ease-in-out, and when it ends onProgressEnd fires and the text alpha fades from 0 to the
 * alpha of scoreFilledTextColor over 500 ms. Callers must call prepare before start, because start
 * does nothing while progressAnimator is null. The started flag blocks a second start until the
 * fade ends or reset runs. ProgressEndListener links the two stages by calling back into the outer
 * instance.
 */
package animation3

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress.GiftProgressContent
import com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress.GiftProgressContent.GiftColor

internal class DailyProgressAnimator {
    private var started: Boolean = false
    private var progressAnimator: ValueAnimator? = null
    private var alphaAnimator: ValueAnimator? = null

    /**
     * Stops both stages and clears started, so a later prepare and start run the sequence from the
     * beginning.
     */
    fun reset() {
        progressAnimator?.stopAnimator()
        progressAnimator = null
        alphaAnimator?.stopAnimator()
        alphaAnimator = null
        started = false
    }

    /**
     * Builds the progress animator without starting it, and replaces any animator kept from an
     * earlier prepare.
     */
    fun prepare(
        content: GiftProgressContent,
        onProgressUpdate: (Float) -> Unit,
        onProgressEnd: () -> Unit,
        onTextAlphaUpdate: (Int) -> Unit,
    ) {
        progressAnimator = ValueAnimator
            .ofFloat(0f, content.progressPercent)
            .apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    notifyProgress(onProgressUpdate, animator)
                }
                addListener(
                    ProgressEndListener(
                        this@DailyProgressAnimator,
                        content,
                        onProgressEnd,
                        onTextAlphaUpdate
                    )
                )
            }
    }

    fun start() {
        // A repeated start while the sequence runs is ignored, because started is cleared only
        // when the fade ends or in reset.
        if (!started) {
            started = true
            progressAnimator?.start()
        }
    }

    private fun ValueAnimator.stopAnimator() {
        // Listeners are removed before cancel because ValueAnimator.cancel also fires
        // onAnimationEnd, which would otherwise run onProgressEnd and start the fade.
        removeAllListeners()
        removeAllUpdateListeners()
        cancel()
    }

    private fun fadeIn(color: GiftColor, onTextAlphaUpdate: (Int) -> Unit) {
        val defaultAlpha = when (color) {
            is GiftColor.GradientColor -> color.drawable.alpha
            // Alpha channel of the ARGB color
            is GiftColor.SolidColor -> (color.color shr 24) and 0xFF
        }

        alphaAnimator = ValueAnimator.ofInt(0, defaultAlpha).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                notifyAlpha(onTextAlphaUpdate, animator)
            }
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag here lets start replay the sequence once the fade has
                        // finished.
                        started = false
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                }
            )
            start()
        }
    }

    private class ProgressEndListener(
        private val animator: DailyProgressAnimator,
        private val content: GiftProgressContent,
        private val onProgressEnd: () -> Unit,
        private val onTextAlphaUpdate: (Int) -> Unit,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            onProgressEnd()
            // The parameter named animator hides the property, so this.animator is used to reach
            // the outer instance.
            this.animator.fadeIn(content.scoreFilledTextColor, onTextAlphaUpdate)
        }

        override fun onAnimationCancel(animator: Animator) = Unit
    }

    private companion object {
        private fun notifyProgress(
            onProgressUpdate: (Float) -> Unit,
            animator: ValueAnimator,
        ) {
            // The cast holds because the animator was built with ofFloat.
            onProgressUpdate(animator.animatedValue as Float)
        }

        private fun notifyAlpha(
            onTextAlphaUpdate: (Int) -> Unit,
            animator: ValueAnimator,
        ) {
            onTextAlphaUpdate(animator.animatedValue as Int)
        }
    }
}
