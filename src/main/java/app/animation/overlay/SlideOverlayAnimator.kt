/*
 * Builds a one-shot slide transition in the parent view's overlay. The start drawable is first
 * offset by the distance between the start and end positions so that it lines up with the end
 * drawable. Both drawables are then shown in the overlay while the real end view is hidden.
 * SlideUpdateListener moves and fades the drawables in the given direction. SlideCleanupListener
 * removes them and reveals the view when the animation ends, and the caller is responsible for
 * starting the returned animator.
 */
package app.animation.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOverlay
import com.yandex.plus.home.plaque.animator.internal.model.SlideDirection
import kotlin.time.Duration

internal class SlideOverlayAnimator {

    fun createTransition(
        endView: View,
        startX: Int,
        endX: Int,
        startY: Int,
        endY: Int,
        startDrawable: Drawable,
        endDrawable: Drawable,
        direction: SlideDirection,
        duration: Duration,
    ): Animator {
        // Throws ClassCastException when endView is detached or its parent is not a View.
        val parentView = endView.parent as View
        val parentViewOverlay = parentView.overlay

        // совмещаем стартовую и конечную картинки
        startDrawable.bounds.left -= endX - startX
        // The vertical edges shift by endY - startY the same way. For example, startY 100 and endY
        // 60 moves top and bottom 40 px down.
        startDrawable.bounds.right -= endX - startX
        startDrawable.bounds.top -= endY - startY
        startDrawable.bounds.bottom -= endY - startY

        parentViewOverlay.add(startDrawable)
        parentViewOverlay.add(endDrawable)

        // The view stays invisible until onAnimationEnd, so the drawables are the only visible
        // copy during the slide.
        endView.visibility = View.INVISIBLE

        return ValueAnimator.ofFloat(0.0f, 1.0f)
            .setDuration(duration.inWholeMilliseconds)
            .apply {
                addListener(
                    SlideCleanupListener(
                        overlay = parentViewOverlay,
                        startDrawable = startDrawable,
                        endDrawable = endDrawable,
                        endView = endView,
                    ),
                )

                // Must be built after the bounds shift and overlay setup, because
                // SlideUpdateListener reads both drawables' bounds in its constructor.
                addUpdateListener(
                    SlideUpdateListener(
                        startDrawable = startDrawable,
                        endDrawable = endDrawable,
                        direction = direction,
                    ),
                )
            }
    }

    private class SlideCleanupListener(
        private val overlay: ViewOverlay,
        private val startDrawable: Drawable,
        private val endDrawable: Drawable,
        private val endView: View,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) = Unit

        override fun onAnimationRepeat(animator: Animator) = Unit

        /**
         * Cancelling the animator still leads to onAnimationEnd, which removes the drawables.
         */
        override fun onAnimationCancel(animator: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            overlay.remove(startDrawable)
            overlay.remove(endDrawable)

            endView.visibility = View.VISIBLE
        }
    }
}
