/*
 * Runs a swipe-to-dismiss onboarding overlay in which a hint circle animates across the content
 * until the user swipes left or taps. show calls onStartListener and posts the hint animation.
 * Dragging cancels the hint and fades the background with the drag offset. A fully opened swipe
 * fades the background out and reports onDismissListener(true), while a drag that closes again
 * replays the hint. currentAnimator holds the running hint, and cancelAnimation clears it on drag,
 * on non-smooth dismissal and on detach.
 */
package com.lanvivan.app.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import animation2.createAlphaAnimator
import animation2.createScaleAnimator
import animation2.createTranslationXAnimator
import animation2.playAllTogether
import animation2.sequenceAnimators
import animation2.startWithCallback
import animation2.withDuration
import animation2.withInterpolator
import animation2.withStartDelay
import com.lanvivan.app.R

public class MangaOnboardingView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val backgroundView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.background) as View }
    private val dummySwipeSpace by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.dummy) as View }
    private val swipeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.swipeLayout) as SwipeLayout }
    private val contentContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.contentContainer) as ConstraintLayout }
    private val circle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.circle) as ImageView }
    /**
     * Assigned in init after setupSwipeLayout; the touch listener reads it only when a touch
     * arrives, and by then it is set.
     */
    private val gestureDetector: GestureDetector

    private var currentAnimator: Animator? = null

    /**
     * The distance that puts the circle's right edge at the container's right edge: a 360 px
     * container and a 48 px circle give 312. It reads measured sizes, so it is 0 before the first
     * measure.
     */
    private val endCircleTranslationX: Float
        get() = contentContainer.measuredWidth.toFloat() - circle.measuredWidth

    var onStartListener : (() -> Unit)? = null
    var onDismissListener : ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.lanvivan_manga_onboarding, this)
        // Alpha 0 keeps the circle invisible until a hint starts.
        resetCircle()
        setupSwipeLayout()
        gestureDetector = GestureDetector(context, TapListener())
    }

    // Hint animation: the circle fades in, shrinks, slides to the end, then fades out while growing back
    private fun createAnimator(): Animator {
        // If the stages run one after another, one pass takes 450 + 300 + 200 + 150 + 300 + 25 +
        // 300 = 1725 ms.
        return sequenceAnimators(
            circle.createAlphaAnimator(0.0f, 0.5f)
                .withDuration(300)
                .withInterpolator(DecelerateInterpolator(1.5F)),
            circle.createScaleAnimator(1.0f, 0.7f)
                .withDuration(200)
                .withInterpolator(AccelerateInterpolator()),
            circle.createTranslationXAnimator(0f, endCircleTranslationX)
                .withDuration(300)
                .withInterpolator(DecelerateInterpolator(0.8f))
                .withStartDelay(150),
            playAllTogether(
                circle.createAlphaAnimator(0.5f, 0.0f),
                circle.createScaleAnimator(0.7f, 1.0f)
            )
                .withDuration(300)
                .withInterpolator(DecelerateInterpolator(0.8f))
                .withStartDelay(25)
        )
            .withStartDelay(450)
    }

    private fun resetCircle() = circle.apply {
        translationX = 0f
        scaleX = 1f
        scaleY = 1f
        alpha = 0f
    }

    private fun scheduleAnimation() {
        // Posting defers building the animator to a later message on the UI thread, so
        // endCircleTranslationX is read then and not at the moment of the call.
        post { startAnimation(this) }
    }

    private fun startAnimation(view: MangaOnboardingView) {
        val animator = createAnimator()
        animator.startWithCallback { view.resetCircle() }
        // Stored so cancelAnimation can reach it. A second scheduled start replaces this reference
        // without cancelling the first animator.
        view.currentAnimator = animator
    }

    private fun cancelAnimation() {
        currentAnimator?.apply {
            // Listeners are removed before cancel so the cancel does not notify them, and the
            // circle is then reset by hand. An animator that has not started yet is only dropped.
            if (isStarted) {
                removeAllListeners()
                cancel()
                resetCircle()
            }
        }
        currentAnimator = null
    }

    public fun dismiss(smoothly: Boolean) {
        if (smoothly) {
            // Opens with animation toward the left edge. Completion arrives through onOpen, which
            // fades the background and reports true.
            swipeLayout.open(true, true, SwipeLayout.DragEdge.Left)
        } else {
            cancelAnimation()
            // Reports false at once, with no fade and no swipe.
            onDismissListener?.invoke(false)
        }
    }

    public fun show() {
        onStartListener?.invoke()
        scheduleAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stops the hint so that no animator keeps driving the circle after the view is detached.
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    private fun setupSwipeLayout(): SwipeLayout = swipeLayout.apply {
        isSwipeEnabled = true
        setLeftSwipeEnabled(true)
        setRightSwipeEnabled(false)
        addDrag(SwipeLayout.DragEdge.Left, dummySwipeSpace)
        addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onClose(layout: SwipeLayout) {
                // A drag released short of opening springs back, and this replays the hint.
                scheduleAnimation()
            }
            override fun onOpen(layout: SwipeLayout) {
                // Fades from 0.4 over 25 ms whatever alpha the drag left, then reports a dismissal
                // made by the user.
                backgroundView.createAlphaAnimator(0.4f, 0.0f)
                    .withDuration(25)
                    .apply { addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onDismissListener?.invoke(true)
                        }
                    }) }
                    .start()
            }
            override fun onUpdate(layout: SwipeLayout, offset: Int, offsetY: Int) {
                // Every drag step stops the hint. Alpha is (width - 0.6 * offset) / width: a width
                // of 1000 and an offset of 500 give 0.7, and offsets beyond about 1667 clamp to 0.
                cancelAnimation()
                ((measuredWidth - offset * 0.6F) / measuredWidth)
                    .coerceIn(0F..1F)
                    .let { backgroundView.alpha = it }
            }
        })
        setOnTouchListener { v, event -> handleTouch(v, event) }
    }

    private fun MangaOnboardingView.handleTouch(
        v: View,
        event: MotionEvent
    ) = gestureDetector.onTouchEvent(event)

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        // Any single tap dismisses smoothly, taking the same path as a full swipe; returning true
        // marks the tap as handled.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            dismiss(true)
            return true
        }

    }
}
