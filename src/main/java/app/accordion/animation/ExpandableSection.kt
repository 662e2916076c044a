/*
 * Runs a collapse of an accordion: the container height moves from its current height to a target
 * height while the expanded view fades in and the collapsed view fades out. Subclasses add their
 * own animators and set them up in updateViews. Everything plays together in one lazily built
 * AnimatorSet. Listeners are attached at the start of each run and removed when it ends, and the
 * expanded and animating flags decide when a run may begin.
 */
package app.accordion.animation

import extensions.createAlphaAnimator
import extensions.doOnIntUpdate
import extensions.hideOnEnd
import extensions.setLayoutParamsHeight
import extensions.showOnStart
import accordion.Accordion
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

abstract class ExpandableSection(private val accordion: Accordion) {

    private var expanded = false
    /**
     * Stays true from the start of a run until its end listener fires, so collapse() calls made
     * during a run are ignored.
     */
    private var animating = false
    private var targetHeight = 0
    private val heightAnimator = ValueAnimator()
    private val expandedAnimator =
        createAlphaAnimator(accordion.expandedView)
    private val collapsedAnimator =
        createAlphaAnimator(accordion.collapsedView)
    /**
     * Built on first use rather than in the constructor because it reads the abstract animators
     * property. A subclass only initializes its fields after this base constructor has run, so
     * creating the set eagerly would see those fields still null.
     */
    private val animatorSet : AnimatorSet by lazy(::createAnimatorSet)
    protected abstract val animators: Collection<Animator>

    val isExpanded: Boolean
        get() = expanded

    private fun createAnimatorSet(): AnimatorSet =
        AnimatorSet().apply {
            duration = DURATION
            interpolator = LinearInterpolator()
            playTogether(listOf(
                heightAnimator,
                expandedAnimator,
                collapsedAnimator,
            ) + animators)
        }


    /**
     * A new listener is added on every run. When the run ends it clears the per-run listeners of
     * the base and the subclass, then every listener of the set, including itself, so they do not
     * pile up across runs.
     */
    private fun AnimatorSet.addEndListener(expand: Boolean) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                heightAnimator.removeAllUpdateListeners()
                expandedAnimator.removeAllListeners()
                collapsedAnimator.removeAllListeners()
                clearListeners()
                animation.removeAllListeners()
                expanded = expand
                animating = false
            }
        })
    }

    fun collapse() {
        if (!animating && expanded) {
            animating = true
            setUpAnimators()
            animatorSet.addEndListener(false)
            animatorSet.start()
        }
    }

    protected abstract fun clearListeners()
    protected abstract fun updateViews()

    /**
     * Must run before the set starts, because it loads fresh start and end values into the
     * animator instances the set already holds.
     */
    private fun setUpAnimators() {
        animateHeight(accordion.container.height, targetHeight)
        animateIn(expandedAnimator)
        animateOut(collapsedAnimator)
        updateViews()
    }

    private fun animateHeight(startHeight: Int, endHeight: Int) {
        heightAnimator.setIntValues(startHeight, endHeight)
        heightAnimator.doOnIntUpdate(::applyContainerHeight)
    }

    private fun applyContainerHeight(height: Int) {
        accordion.container.setLayoutParamsHeight(height)
    }

    protected fun animateIn(animator: ObjectAnimator) {
        animator.setFloatValues(0f, 1f)
        animator.showOnStart()
    }

    protected fun animateOut(animator: ObjectAnimator) {
        animator.setFloatValues(1f, 0f)
        animator.hideOnEnd()
    }

    companion object {
        private const val DURATION = 200L
    }
}
