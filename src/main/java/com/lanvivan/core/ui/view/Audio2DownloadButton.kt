/*
 * Renders a download control with four states: an arrow when not downloaded, an indeterminate
 * indicator while waiting, determinate progress with a stop icon while downloading, and a tick
 * once downloaded. setDownloadProgress turns a number into a State and passes it to transitionTo
 * before storing it. Animated changes may be deferred: leaving NotDownloaded first plays the
 * arrow-disappear drawable, leaving Waiting waits for the next 600 ms step, and meanwhile the
 * newest target sits in pendingState. applyState is the only place that stops the drawables,
 * clears that target and redraws.
 */
package com.lanvivan.core.ui.view

import accessibility.AccessibilityUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lanvivan.common.android.ColorStateUtils
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.show
import com.lanvivan.common.android.viewBinding
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.databinding.ViewAudio2DownloadButtonBinding
import com.lanvivan.core.ui.utils.isVisibleOnScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Audio2DownloadButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewAudio2DownloadButtonBinding::inflate)

    /**
     * Each drawable is built once at construction; a null from create aborts construction with
     * IllegalStateException.
     */
    private val downloadArrowAppear: AnimatedVectorDrawableCompat =
        AnimatedVectorDrawableCompat.create(context, R.drawable.avd_download_arrow_appear)
            ?: throw IllegalStateException("failed parsing avd_download_arrow_appear")
    private val downloadArrowDisappear: AnimatedVectorDrawableCompat =
        AnimatedVectorDrawableCompat.create(context, R.drawable.avd_download_arrow_disappear)
            ?: throw IllegalStateException("failed parsing avd_download_arrow_disappear")
    private val tickAppear: AnimatedVectorDrawableCompat =
        AnimatedVectorDrawableCompat.create(context, R.drawable.avd_tick_appear)
            ?: throw IllegalStateException("failed parsing avd_tick_appear")

    /**
     * Elapsed-realtime timestamp set each time the indeterminate indicator is shown;
     * scheduleDelayedStateUpdate measures from it.
     */
    private var startTime = 0L

    /**
     * The last state requested through setDownloadProgress, which can be ahead of what is drawn
     * while an animated change is deferred.
     */
    var state: State = State.NotDownloaded
        private set
    /**
     * Newest deferred target and its alpha; each animated request overwrites them, so only the
     * latest one is drawn.
     */
    private var pendingState: State? = null
    private var pendingAlpha = 1f
    /**
     * Delayed update for leaving Waiting; at most one is kept, because setIndeterminateDelayJob
     * cancels the previous job.
     */
    private var indeterminateDelayJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Replaces the colors read from XML attributes in init with the dark palette for indicator,
     * track and icon tint.
     */
    fun applyTheme() {
        binding.progressIndicator.indicatorColor[0] = context.getColor(R.color.dark)
        binding.progressIndicator.trackColor = context.getColor(R.color.dark_20)
        binding.imageViewState.imageTintList = ColorStateUtils.colorStateList(context.getColor(R.color.dark))
    }

    /**
     * Maps progress to a state: 100 is Downloaded, -1 NotDownloaded, 1000000 Waiting, and any
     * other value, such as 42, becomes Downloading(42). state is assigned only after transitionTo,
     * because transitionTo reads it as the previous state.
     */
    fun setDownloadProgress(progress: Int, animate: Boolean, alpha: Float = this.alpha) {
        val newState = when (progress) {
            100 -> State.Downloaded
            -1 -> State.NotDownloaded
            1000000 -> State.Waiting
            else -> State.Downloading(progress = progress)
        }

        transitionTo(newState, animate, alpha)
        state = newState
    }

    private fun transitionTo(newState: State, animate: Boolean, alpha: Float) {
        // Downloading is a data class, so Downloading(40) after Downloading(40) does nothing,
        // while Downloading(41) proceeds.
        if (state == newState) return
        // The description changes at once, even when the visual change is deferred.
        setContentDescription(state = newState)

        // Non-animated changes redraw immediately; because applyState clears pendingState, a later
        // delayed job or animation callback then finds nothing to apply.
        if (!animate) {
            applyState(newState, state, alpha, false)
            return
        }
        pendingState = newState
        pendingAlpha = alpha

        // While the arrow is disappearing, a Downloading target only replaces pendingState, and
        // the end-of-animation callback draws it; while a delayed job is active, that job reads
        // the newer target when it runs.
        if (downloadArrowDisappear.isRunning && (newState is State.Downloading)) return
        if (indeterminateDelayJob?.isActive == true) return

        // The previous state picks the route: from NotDownloaded the arrow-disappear animation
        // plays first, from Waiting the update waits for the next step, and any other state
        // redraws now.
        when (state) {
            is State.NotDownloaded -> showDisappearAnimation()

            is State.Waiting -> scheduleDelayedStateUpdate()

            else -> applyState(newState, state, alpha, true)
        }
    }

    /**
     * The drawables are stopped and pendingState cleared before newState is drawn; oldState sets
     * the indicator direction when entering Waiting.
     */
    private fun applyState(newState: State, oldState: State, alpha: Float, animate: Boolean) {
        setAlpha(alpha)

        tickAppear.stop()
        downloadArrowAppear.stop()
        pendingState = null
        downloadArrowDisappear.stop()

        when (newState) {
            State.NotDownloaded -> showDownloadArrow(animate)

            State.Waiting -> showIndeterminate(oldState)

            is State.Downloading -> showDownloading(newState.progress, animate)

            State.Downloaded -> showCheckmark(animate)
        }
    }

    private fun scheduleDelayedStateUpdate() {
        // Apply the pending state at the next 600 ms boundary counted from
        // the start of the indeterminate progress.

        val delta = SystemClock.elapsedRealtime() - startTime
        if (delta < 10) {
            // immediately apply pending state
            pendingState?.let {
                applyState(it, State.Waiting, pendingAlpha, true)
            }
            return
        }

        // Example: 1450 ms after startTime, 1450 % 600 = 250, so the job waits 350 ms and applies
        // the state at 1800 ms.
        val millisUntilNextState = 600 - (delta % 600)

        setIndeterminateDelayJob(scope.launch {
            delay(millisUntilNextState)
            pendingState?.let {
                applyState(it, State.Waiting, pendingAlpha, true)
            }
        })
    }

    /**
     * Keeps the indicator determinate at 0 while the arrow drawable plays; the onAnimationEnd
     * callback registered in init then applies pendingState.
     */
    private fun showDisappearAnimation() {
        binding.imageViewState.show()
        binding.progressIndicator.show()
        binding.progressIndicator.setIndeterminate(false)
        binding.progressIndicator.setProgress(0)
        binding.imageViewState.setImageDrawable(downloadArrowDisappear)
        downloadArrowDisappear.start()
    }

    private fun showDownloadArrow(animate: Boolean) {
        binding.progressIndicator.setIndeterminate(false)
        binding.progressIndicator.setProgress(0)
        binding.progressIndicator.show()
        binding.imageViewState.show()
        if (animate) {
            binding.imageViewState.setImageDrawable(downloadArrowAppear)
            downloadArrowAppear.start()
        } else {
            binding.imageViewState.setImageResource(R.drawable.ic_audio2_download_arrow)
        }
    }

    /**
     * Records startTime for scheduleDelayedStateUpdate; the indicator is hidden before switching
     * to indeterminate and then shown again, and its direction is 1 after Downloading or
     * Downloaded, otherwise 0.
     */
    private fun showIndeterminate(prevState: State) {
        startTime = SystemClock.elapsedRealtime()
        binding.progressIndicator.hide()
        binding.progressIndicator.setIndeterminate(true)
        binding.progressIndicator.show()
        binding.progressIndicator.indicatorDirection = if (prevState is State.Downloading || prevState is State.Downloaded) {
            1
        } else {
            0
        }
        binding.imageViewState.hide()
    }

    /**
     * Resets the direction to 0 and turns off indeterminate mode; the stop icon fades in over 100
     * ms, starting from alpha 0 only when it is not already visible on screen.
     */
    private fun showDownloading(progress: Int, animate: Boolean) {
        binding.progressIndicator.indicatorDirection = 0
        binding.progressIndicator.isIndeterminate = false

        binding.progressIndicator.show()
        binding.progressIndicator.setProgressCompat(progress, animate)
        binding.imageViewState.setImageResource(R.drawable.ic_audio2_stop_downloading)
        if (!binding.imageViewState.isVisibleOnScreen()) {
            binding.imageViewState.alpha = 0f
        }
        binding.imageViewState.show()
        binding.imageViewState.animate().alpha(1f).setDuration(100L).start()
    }

    private fun showCheckmark(animate: Boolean) {
        binding.progressIndicator.hide()
        binding.imageViewState.show()
        if (animate) {
            binding.imageViewState.setImageDrawable(tickAppear)
            tickAppear.start()
        } else {
            binding.imageViewState.setImageResource(R.drawable.ic_audio2_checkmark)
        }
    }

    /**
     * Waiting shares the download text with NotDownloaded; the final call goes to
     * View.setContentDescription, not to this overload.
     */
    private fun setContentDescription(state: State) {
        val string = when (state) {
            State.NotDownloaded, State.Waiting ->
                context.getString(R.string.content_description_download_book)
            State.Downloaded ->
                context.getString(R.string.content_description_book_is_downloaded)
            is State.Downloading ->
                context.getString(R.string.content_description_stop_downloading)
        }
        setContentDescription(string)
    }

    private fun setIndeterminateDelayJob(job: Job) {
        indeterminateDelayJob?.cancel()
        indeterminateDelayJob = job
    }

    sealed class State {
        object NotDownloaded : State()
        object Waiting : State()
        data class Downloading(val progress: Int) : State()
        object Downloaded : State()
    }

    init {
        setContentDescription(this.state)
        AccessibilityUtils.setup(this)

        // When the arrow-disappear animation ends with a target pending, the icon is hidden and
        // the target is drawn with NotDownloaded as the old state.
        downloadArrowDisappear.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                pendingState?.let {
                    binding.imageViewState.hide()
                    applyState(it, State.NotDownloaded, pendingAlpha, true)
                }
            }
        })

        // The color attribute, white by default, tints both the indicator and the icon; trackColor
        // defaults to white_20. The typed array is recycled once read.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.Audio2DownloadButton, 0, 0)
        binding.progressIndicator.indicatorColor[0] = attributes.getColor(
            R.styleable.Audio2DownloadButton_color, Color.WHITE
        )
        binding.progressIndicator.trackColor = attributes.getColor(
            R.styleable.Audio2DownloadButton_trackColor, context.getColor(R.color.white_20)
        )

        binding.imageViewState.imageTintList = ColorStateList.valueOf(
            attributes.getColor(
                R.styleable.Audio2DownloadButton_color, Color.WHITE
            )
        )
        attributes.recycle()
    }

    companion object {
        const val MAX_SIZE = 8
    }
}
