/*
 * Builds a one-shot crossfade drawn in the parent view's overlay. The start drawable is shifted by
 * the move from the start position to the end position so that it sits over the end drawable. Both
 * drawables are added to the overlay and the real end view is hidden. The returned animator drives
 * CrossfadeUpdateListener, and FadeCleanupListener undoes the overlay setup when the animation
 * ends. Nothing here starts the animator.
 */
package app.animation.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOverlay
import kotlin.time.Duration

class DrawableOverlayAnimator {

    fun createTransition(
        endView: View,
        startX: Int,
        endX: Int,
        startY: Int,
        endY: Int,
        startDrawable: Drawable,
        endDrawable: Drawable,
        duration: Duration,
    ): Animator {
        // The cast throws if endView has no parent or its parent is not a View, so endView must be
        // attached.
        val parentView = endView.parent as View
        val parentViewOverlay = parentView.overlay

        // совмещаем стартовую и конечную картинки
        startDrawable.bounds.left -= endX - startX
        // These lines edit the Rect returned by bounds in place. For example, with startX 10 and
        // endX 40, both horizontal edges move 30 px left.
        startDrawable.bounds.right -= endX - startX
        startDrawable.bounds.top -= endY - startY
        startDrawable.bounds.bottom -= endY - startY

        parentViewOverlay.add(startDrawable)
        parentViewOverlay.add(endDrawable)

        // Hidden so that only the overlay drawables show during the transition; cleanup sets it
        // back to VISIBLE.
        endView.visibility = View.INVISIBLE

        return ValueAnimator.ofFloat(0.0f, 1.0f)
            .setDuration(duration.inWholeMilliseconds)
            .apply {
                addListener(
                    FadeCleanupListener(
                        overlay = parentViewOverlay,
                        startDrawable = startDrawable,
                        endDrawable = endDrawable,
                        endView = endView,
                    ),
                )
                // Created after the shift above, so the listener copies the shifted start bounds
                // as its starting point.
                addUpdateListener(CrossfadeUpdateListener(startDrawable, endDrawable))
            }
    }

    private class FadeCleanupListener(
        private val overlay: ViewOverlay,
        private val startDrawable: Drawable,
        private val endDrawable: Drawable,
        private val endView: View,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) = Unit

        override fun onAnimationRepeat(animator: Animator) = Unit

        /**
         * Cancelling the ValueAnimator also calls onAnimationEnd, so the cleanup still runs.
         */
        override fun onAnimationCancel(animator: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            overlay.remove(startDrawable)
            overlay.remove(endDrawable)

            endView.visibility = View.VISIBLE
        }
    }
}
