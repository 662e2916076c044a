/*
 * A circular overlay view that shows one of several states over content: an optional GIF badge, a
 * spinning or partial progress arc with a close icon, a retry icon, or an error icon. Callers
 * switch states through showInitial, setLoadingState, showRetry, showError and showLoaded. Each of
 * these sets visibility through setShown and then calls setState, which notifies
 * onStateChangeListener and cancels the rotation animator except during indeterminate loading.
 * onLayout derives every drawable and arc bound from the view size. onDraw calls each draw helper
 * in turn, and each helper returns early unless its state matches, while drawLoading starts the
 * animator lazily.
 */
package com.yandex.messaging.internal.view.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setShown
import debug.Assertions
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import app.ui.util.DensityUtils

class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundRect = RectF()
    private val viewBounds = Rect()
    private val arcBounds = RectF()

    private val gifBounds = Rect()
    private val gifDrawable: Drawable = context.resources.getDrawable(R.drawable.msg_indicator_gif, context.theme)

    private val retryBounds = Rect()
    private val retryDrawable: Drawable = context.resources.getDrawable(R.drawable.msg_indicator_retry, context.theme)

    private val closeBounds = Rect()
    private val closeDrawable: Drawable = context.resources.getDrawable(R.drawable.msg_indicator_close, context.theme)

    private val errorDrawable: Drawable = context.resources.getDrawable(R.drawable.msg_ic_yadisk_error, context.theme)

    private val horizontalInset = DensityUtils.intDpToPx(5)
    private val verticalInset = DensityUtils.intDpToPx(5)

    /**
     * -1 means indeterminate. setProgress clamps input to -1..100, so -5 becomes -1 and 150
     * becomes 100.
     */
    private var progress: Int = -1

    /**
     * Rotates the arc's start angle from 0 to 360 every 800 ms, redrawing on each frame. angle is
     * never reset, so a later determinate arc starts wherever the spinner stopped.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    private var angle: Float = 0f

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // BASE_SIZE / 4 gives a 2 dp stroke.
        strokeWidth = DensityUtils.intDpToPx(BASE_SIZE / 4).toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // floor(255 * 0.4) = 102, a black backdrop at about 40% opacity.
        alpha = floor(255 * 0.4).toInt()
    }

    private var state: State = State.Initial

    var onStateChangeListener: ((State) -> Unit)? = null

    /**
     * Controls whether setLoadingState shows the view and whether onStateChanged keeps the spinner
     * running.
     */
    var showProgress = true

    private var gif = false

    init {
        // When android:tint is set, its default color replaces the white arc color and tints all
        // four icons.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressIndicator)
        attributes.getColorStateList(R.styleable.ImageProgressIndicator_android_tint)?.let {
            val color: Int = it.defaultColor

            progressPaint.color = color

            gifDrawable.setTint(color)
            retryDrawable.setTint(color)
            closeDrawable.setTint(color)
            errorDrawable.setTint(color)
        }
        attributes.recycle()
    }

    fun setGif(gif: Boolean) {
        this.gif = gif
    }

    fun showError() {
        setShown(true, isAttachedToWindow)
        setState(State.Error)
    }

    fun showInitial() {
        // Visible only for GIFs, because the GIF badge is the only Initial content apart from the
        // backdrop.
        setShown(gif, isAttachedToWindow)
        setState(State.Initial)
    }

    fun showLoaded() {
        setShown(false, isAttachedToWindow)
        setState(State.Loaded)
    }

    fun showRetry() {
        setShown(true, isAttachedToWindow)
        setState(State.Retry)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels both the property animation and the spinner. drawLoading restarts the spinner on
        // the next draw if loading is still indeterminate.
        animate().cancel()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawGif(canvas)
        drawLoading(canvas)
        drawRetry(canvas)
        drawError(canvas)
    }

    private fun drawError(canvas: Canvas) {
        if (state != State.Error) return
        errorDrawable.draw(canvas)
    }

    private fun drawRetry(canvas: Canvas) {
        if (state != State.Retry) return
        // Any state other than Loading cancels the animator in onStateChanged, so it must be
        // stopped here.
        Assertions.assertFalse(animator.isStarted)
        retryDrawable.draw(canvas)
    }

    private fun drawLoading(canvas: Canvas) {
        if (state != State.Loading) {
            Assertions.assertFalse(animator.isStarted)
            return
        }
        closeDrawable.draw(canvas)
        // -1 draws a fixed 270° arc that rotates. Otherwise, for example, progress 25 gives a
        // sweep of 25 * 360 / 100 = 90°.
        if (progress == -1) {
            if (!animator.isStarted) animator.start()
            canvas.drawArc(arcBounds, angle, 270f, false, progressPaint)
        } else {
            Assertions.assertFalse(animator.isStarted)
            val progress = progress * 360f / 100
            canvas.drawArc(arcBounds, angle, progress, false, progressPaint)
        }
    }

    private fun drawGif(canvas: Canvas) {
        if (state != State.Initial || !gif) return
        gifDrawable.draw(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        // The error icon is drawn with no backdrop. A corner radius of width / 2 turns a square
        // view into a circle.
        if (state == State.Error) return
        canvas.drawRoundRect(backgroundRect, width.toFloat() / 2, width.toFloat() / 2, backgroundPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        viewBounds.set(0, 0, width, height)
        backgroundRect.set(viewBounds.toRectF())
        // arcInset is BASE_SIZE / 2 = 4 dp, which keeps the 2 dp stroke inside the view.
        arcBounds.set(arcInset, arcInset, (width - arcInset), (height - arcInset))

        // Centers the GIF at its intrinsic size. For a width of 36 and an intrinsic width of 24,
        // the inset is 6 and the bounds run from 6 to 30.
        val gifLeftInset = (width - gifDrawable.intrinsicWidth) / 2
        val gifTopInset = (height - gifDrawable.intrinsicHeight) / 2
        gifBounds.set(
            gifLeftInset,
            gifTopInset,
            (width - gifLeftInset),
            (height - gifTopInset)
        )
        gifDrawable.bounds = gifBounds

        // The retry and error icons share one rect, inset 5 dp on each side.
        retryBounds.set(horizontalInset, verticalInset, (width - horizontalInset), (height - verticalInset))
        retryDrawable.bounds = retryBounds
        errorDrawable.bounds = retryBounds

        // The close icon fills the middle third. For a width of 36, it spans 12 to 24.
        val closeLeftInset = width / 3
        val closeTopInset = height / 3
        closeBounds.set(
            closeLeftInset,
            closeTopInset,
            (width - closeLeftInset),
            (height - closeTopInset)
        )
        closeDrawable.bounds = closeBounds
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var sizeSpec = widthMeasureSpec
        // A wrap_content width becomes an exact 36 dp. The width spec is used for both dimensions,
        // which keeps the view square.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            sizeSpec = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
        }
        super.onMeasure(sizeSpec, sizeSpec)
    }

    /**
     * Replaces the view's click listener, or clears it when set to null. The callback receives the
     * state at the moment of the click.
     */
    var onClickAction: ((State) -> Unit)? = null
        set(value) {
            field = value
            value?.let {
                setOnClickListener { v ->
                    it.invoke(state)
                }
            } ?: run {
                setOnClickListener(null)
            }
        }

    private fun onStateChanged(state: State) {
        onStateChangeListener?.let { it(state) }
        if (state == State.Loading) {
            // Only indeterminate, visible loading leaves the animator alone. Determinate or hidden
            // loading stops it.
            if (progress < 0 && showProgress) {
                // keep the spinner running, it is started while drawing
            } else {
                animator.cancel()
            }
        } else {
            animator.cancel()
        }
    }

    private fun setProgress(progress: Int) {
        this.progress = max(-1, min(progress, 100))
    }

    private fun setState(state: State) {
        // Loading is re-applied even when unchanged, so each new progress value notifies the
        // listener and redraws.
        if (this.state != state || state == State.Loading) {
            this.state = state
            onStateChanged(this.state)
            invalidate()
        }
    }

    fun setLoadingState(progressPercent: Int = -1) {
        setShown(showProgress, isAttachedToWindow)
        setProgress(progressPercent)
        setState(State.Loading)
    }

    private fun Rect.toRectF(): RectF {
        return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    companion object {
        const val BASE_SIZE = 8
        /**
         * arcInset is 4 dp. defaultSize is 8 * 9 / 2 = 36 dp.
         */
        private val arcInset = DensityUtils.intDpToPx(BASE_SIZE / 2).toFloat()
        private val defaultSize = DensityUtils.intDpToPx(BASE_SIZE * 9 / 2)

        enum class State {
            Initial,
            Loading,
            Retry,
            Error,
            Loaded
        }
    }
}
