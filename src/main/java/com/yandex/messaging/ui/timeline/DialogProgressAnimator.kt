/*
 * Drives a repeating one-second progress cycle for timeline drawables that runs only while
 * something keeps reading it. Each progress read marks the animator as running and, if no loop is
 * active, records a start time and posts a Choreographer frame. Each frame stores the elapsed
 * time, clears the running flag, invalidates the timeline and posts the next frame. If a frame
 * passes with no read in between, the loop stops and the start time resets, so the next read
 * starts timing anew.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.os.SystemClock
import android.view.Choreographer
import android.view.animation.LinearInterpolator
import com.yandex.messaging.internal.view.timeline.ViewInvalidator
import display.DisplayHelper
import javax.inject.Inject

class DialogProgressAnimator @Inject constructor(
    private val context: Context,
    private val timelineInvalidator: ViewInvalidator
) {

    private val choreographer = Choreographer.getInstance()
    private var frameStartTime = 0L
    private var frameElapsed = 0f
    private var running = false
    private val frameCallback = Choreographer.FrameCallback(this::onFrame)
    private val interpolator = LinearInterpolator()

    /**
     * Returns offset according to mask params
     */
    fun getOffset(maskLength: Float): Float {
        // With display width 1080 and mask length 200, progress 0 gives -200 and progress 1 gives
        // 1080, so the mask sweeps from fully left of the screen to its right edge.
        return -maskLength + (DisplayHelper.getDisplayWidth(context) + maskLength) * getInterpolatedProgress()
    }

    fun getInterpolatedProgress(): Float {
        if (frameStartTime == 0L) {
            frameStartTime = currentTime()
            scheduleFrame()
        }
        running = true
        // The elapsed time wraps every cycle: 2500 ms gives (2500 % 1000) / 1000 = 0.5.
        val progress = (frameElapsed % cycleTime) / cycleTime
        return interpolator.getInterpolation(progress)
    }

    private fun onFrame(ft: Long) {
        advanceFrame()
    }

    private fun currentTime() = SystemClock.elapsedRealtime()

    private fun advanceFrame() {
        if (!running) {
            frameStartTime = 0L
            return
        }
        frameElapsed = (currentTime() - frameStartTime).toFloat()
        // Cleared here so that the loop continues only if a draw triggered by the invalidation
        // reads progress again before the next frame.
        running = false
        timelineInvalidator.invalidateView()
        scheduleFrame()
    }

    private fun scheduleFrame() {
        choreographer.removeFrameCallback(frameCallback)
        choreographer.postFrameCallback(frameCallback)
    }

    companion object {
        private const val cycleTime = 1000f
    }
}
