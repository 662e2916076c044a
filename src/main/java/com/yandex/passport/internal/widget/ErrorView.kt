/*
 * Shows a message as a bar that slides down from above its laid-out position and slides back up
 * when hidden, optionally placed just below an anchor view named by passport_anchor. show and hide
 * run a ValueAnimator on translationY and report each frame to an update listener, which
 * ErrorViewAligner installs to push a FrameLayout's top margin down by the visible part of the
 * bars. Hide listeners run once a hide animation ends.
 */
package com.yandex.passport.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.legacy.UiUtil

open class ErrorView : AppCompatTextView {

    private val animationDuration: Long =
        context.resources.getInteger(R.integer.passport_animation_duration).toLong()
    private val hideListeners = mutableListOf<() -> Unit>()
    private val verticalPadding: Int = UiUtil.dpToPx(context, 4)

    private var hidden = true
    private var anchorId: Int = 0

    private var animator: Animator? = null
    private var animationUpdateListener: () -> Unit = {}

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            anchor?.let {
                val location = intArrayOf(0, 0)
                it.getLocationOnScreen(location)
                // Top padding is the anchor's on-screen top plus 4 dp, so the text begins below
                // the anchor; the listener then removes itself, and while no anchor is set it
                // stays registered and runs on every layout.
                setPadding(0, location[1] + verticalPadding, 0, verticalPadding)
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            // Moving up by its full measured height places the bar entirely above its laid-out
            // position.
            translationY = -measuredHeight.toFloat()
        }
    }
    private var anchor: View? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_half_black))
        setTextColor(ContextCompat.getColor(context, R.color.passport_white))
        gravity = Gravity.CENTER

        var ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PassportErrorView, defStyleAttr, 0)
        try {
            anchorId = ta.getResourceId(R.styleable.PassportErrorView_passport_anchor, 0)
        } finally {
            ta.recycle()
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun addHideListener(listener: () -> Unit) {
        hideListeners.add(listener)
    }

    open fun hide() {
        if (hidden) return
        animator?.cancel()
        val finalFrame = -measuredHeight.toFloat()
        animator = ValueAnimator.ofFloat(translationY, finalFrame).apply {
            duration = animationDuration
            addUpdateListener { applyHideFrame(it) }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hidden = true
                        hideListeners.forEach { it() }
                    }
                }
            )
            start()
        }
    }

    open fun show(message: String) {
        hidden = false
        text = message
        visibility = VISIBLE
        animator?.cancel()
        // The slide always starts from fully above, not from the current translation, so showing
        // during a hide starts again from the top.
        val initialFrame = -measuredHeight.toFloat()
        animator = ValueAnimator.ofFloat(initialFrame, 0f).apply {
            duration = animationDuration
            addUpdateListener { applyShowFrame(it) }
            start()
        }
    }

    private fun applyHideFrame(animation: ValueAnimator) {
        translationY = animation.animatedValue as Float
        animationUpdateListener()
    }

    private fun applyShowFrame(animation: ValueAnimator) {
        translationY = animation.animatedValue as Float
        animationUpdateListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The anchor is searched from the root view, so it can sit anywhere in the attached
        // hierarchy, not only among this view's children.
        if (anchorId > 0) {
            anchor = rootView.findViewById(anchorId)
        }
    }

    internal fun setAnimationUpdateListener(listener: () -> Unit) {
        animationUpdateListener = listener
    }

    class ErrorViewAligner(
        private val frameContent: FrameLayout,
        private vararg val errorViews: ErrorView
    ) {

        fun installUpdateListeners() {
            // Each error view keeps a single update listener, so this replaces any listener set
            // earlier.
            errorViews.forEach { it.setAnimationUpdateListener { realignFromListener() } }
        }

        private fun realignFromListener() {
            alignFrameToErrors()
        }

        private fun alignFrameToErrors() {
            val topActual = frameContent.paddingTop.toFloat()
            // The target is the lowest bottom edge among the bars: 0 when a bar is fully hidden,
            // its full height when shown; maxOrNull()!! throws if the aligner was given no error
            // views.
            val topTarget: Float =
                errorViews
                    .map { it.measuredHeight + it.translationY }
                    .maxOrNull()!!
            // For example, a 120 px bar at translation -40 gives a target of 80; with 30 px top
            // padding the margin becomes 50, and padding of 80 or more gives a margin of 0.
            if (topActual > topTarget) frameContent.setTopMargin(0f) else frameContent.setTopMargin(topTarget - topActual)
        }

        private fun FrameLayout.setTopMargin(value: Float) {
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = value.toInt()
            // Assigning the params back makes the frame lay out again with the new margin; the
            // cast needs the frame's parent to be a FrameLayout.
            this.layoutParams = layoutParams
        }
    }
}
