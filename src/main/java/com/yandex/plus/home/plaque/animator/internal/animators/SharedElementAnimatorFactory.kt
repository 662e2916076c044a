/*
 * Builds one sequential animation that draws start and end drawables in the end view's parent
 * overlay while the end view itself is hidden. createAnimator shifts the start rectangles into the
 * end parent's coordinates, adds the drawables to the overlay, and chains a cross-fade, a children
 * fade-out, a bounds slide and a children fade-in in an AnimatorSet. OverlayCleanupListener
 * removes the overlay drawables and shows the end view when the set ends. The returned animator is
 * not started here.
 */
package com.yandex.plus.home.plaque.animator.internal.animators

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOverlay
import kotlin.time.Duration

internal class SharedElementAnimatorFactory {

    /**
     * Undoes the overlay setup from createAnimator when the set ends. onAnimationCancel does
     * nothing by itself, but an Animator that is cancelled still reports onAnimationEnd.
     */
    private class OverlayCleanupListener(
        private val startDrawable: Drawable?,
        private val overlay: ViewOverlay,
        private val endDrawable: Drawable?,
        private val startChildrenDrawable: Drawable,
        private val endChildrenDrawable: Drawable,
        private val endView: View,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            startDrawable?.let { overlay.remove(it) }
            endDrawable?.let { overlay.remove(it) }
            overlay.remove(startChildrenDrawable)
            overlay.remove(endChildrenDrawable)
            // Restores the end view that was hidden at setup, so the real view takes the place of
            // the overlay drawings.
            endView.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private companion object

    fun createAnimator(
        endView: View,
        startParentLeft: Int,
        endParentLeft: Int,
        startParentTop: Int,
        endParentTop: Int,
        startBounds: Rect,
        endBounds: Rect,
        startDrawable: Drawable?,
        endDrawable: Drawable?,
        startChildrenDrawable: Drawable,
        endChildrenDrawable: Drawable,
        duration: Duration,
        useOvershoot: Boolean,
    ): Animator {
        // Phase lengths are shares of the total: 12%, 12%, 60% and 16% add up to 100%. With all
        // phases present, 1000 ms becomes 120, 120, 600 and 160 ms.
        val fadeOutChildrenDuration = duration * 0.12
        val crossFadeDuration = duration * 0.12
        val slideOutMagnifierDuration = duration * 0.6
        val fadeInChildrenDuration = duration * 0.16

        // The parent is cast to View, so endView must already have a View parent. Its overlay
        // draws above that parent's children.
        val overlay = (endView.parent as View).overlay

        // startBounds is moved in place by the difference between the parents' origins. For
        // example, with start parent left 0 and end parent left 40, it shifts 40 px left. The
        // caller's Rect is changed.
        val leftOffset = endParentLeft - startParentLeft
        startBounds.offset(-leftOffset, 0)
        startChildrenDrawable.bounds.offset(-leftOffset, 0)

        val topOffset = endParentTop - startParentTop
        startBounds.offset(0, -topOffset)
        startChildrenDrawable.bounds.offset(0, -topOffset)

        // INVISIBLE keeps the view's layout space while the overlay drawings stand in for it.
        endView.visibility = View.INVISIBLE

        startDrawable?.let(overlay::add)
        // The end drawable and the end children start fully transparent, so only the start state
        // shows until their phases fade them in.
        endDrawable?.let {
            it.alpha = 0
            overlay.add(it)
        }
        overlay.add(startChildrenDrawable)
        endChildrenDrawable.alpha = 0
        overlay.add(endChildrenDrawable)

        // The cross-fade exists only when at least one drawable is present. It places both
        // drawables at the shifted startBounds, so the end drawable appears where the start one
        // was.
        val crossFadeAnimator = if (startDrawable != null || endDrawable != null) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(
                    CrossFadeUpdateListener(
                        fadeOutDrawable = startDrawable,
                        fadeInDrawable = endDrawable,
                        bounds = startBounds,
                    )
                )
                this.duration = crossFadeDuration.inWholeMilliseconds
            }
        } else {
            null
        }

        val fadeOutChildrenAnimator = ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener(
                    FadeAnimatorUpdateListener(
                        mode = FadeAnimatorUpdateListener.Mode.OUT,
                        drawable = startChildrenDrawable,
                    )
                )
                this.duration = fadeOutChildrenDuration.inWholeMilliseconds
            }

        // The slide exists only with an end drawable. It moves that drawable from startBounds to
        // endBounds, overshooting past the end when useOvershoot is set.
        val slideOutMagnifierAnimator = endDrawable?.let {
            ValueAnimator
                .ofFloat(0f, 1f)
                .apply {
                    addUpdateListener(
                        BoundsInterpolationListener(
                            drawable = endDrawable,
                            startBounds = startBounds,
                            endBounds = endBounds,
                            useOvershoot = useOvershoot,
                        )
                    )
                    this.duration = slideOutMagnifierDuration.inWholeMilliseconds
                }
        }

        // This is the last phase. It raises the end children from the alpha 0 set during setup.
        val fadeInChildrenAnimator = ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener(
                    FadeAnimatorUpdateListener(
                        mode = FadeAnimatorUpdateListener.Mode.IN,
                        drawable = endChildrenDrawable,
                    )
                )
                this.duration = fadeInChildrenDuration.inWholeMilliseconds
            }

        // playSequentially runs the phases in list order. listOfNotNull drops an absent cross-fade
        // or slide, so the total time shrinks by their share: 1000 ms without either runs 280 ms.
        val component = AnimatorSet().apply {
            this.playSequentially(
                listOfNotNull(
                    crossFadeAnimator,
                    fadeOutChildrenAnimator,
                    slideOutMagnifierAnimator,
                    fadeInChildrenAnimator,
                )
            )
            this.addListener(
                OverlayCleanupListener(
                    startDrawable = startDrawable,
                    overlay = overlay,
                    endDrawable = endDrawable,
                    startChildrenDrawable = startChildrenDrawable,
                    endChildrenDrawable = endChildrenDrawable,
                    endView = endView,
                )
            )
        }

        return component
    }
}
