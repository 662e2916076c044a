/*
 * Measures scrolling smoothness by registering a Choreographer frame callback that reposts itself
 * on every vsync, records the first and last frame timestamps in milliseconds, and sorts each
 * inter-frame gap into slow or jank buckets. A session runs start(), then stop(), then reset(),
 * and the caller must keep that order. isStarted is cleared only by reset(), so a stopped counter
 * refuses a new start() until it is reset. stop() turns the collected counters into an FpsResult,
 * or returns null when too few frames arrived.
 */
package app.fps

import android.content.Context
import android.view.Choreographer

import javax.inject.Inject

import display.DisplayHelper

import debug.Assertions

/**
 * Measures FPS using choreographer
 */
class FpsCounter @Inject constructor(
    private val context: Context
) {

    private val choreographer: Choreographer = Choreographer.getInstance()
    private val frameListener = FrameListener()

    var isStarted = false
        private set
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var longestFrame: Long = 0
    private var lastFrameTime: Long = 0
    private var frameDelta: Long = 0
    private var frameCount = 0
    private var jankCount = 0
    private var slowFrameCount = 0

    fun reset() {
        // Removing the callback first ensures that no pending doFrame can write into the counters
        // while they are being zeroed.
        stop()
        longestFrame = 0
        jankCount = 0
        slowFrameCount = 0
        isStarted = false
        frameCount = 0
        endTime = 0
        startTime = frameCount.toLong()
        lastFrameTime = frameCount.toLong()
        frameDelta = frameCount.toLong()
    }

    fun start() {
        // This is computed before the checks because a counter that still holds data from an
        // earlier session must not be restarted without reset().
        val hasData = hasEnoughData()
        if (!Assertions.isDisabled() && isStarted) {
            Assertions.fail("use reset() for more than one logging")
        }
        if (!Assertions.isDisabled() && hasData) {
            Assertions.fail("use reset() for more than one logging")
        }
        if (!isStarted && !hasData) {
            isStarted = true
            choreographer.postFrameCallback(frameListener)
        }
    }

    /**
     * Returns null unless hasEnoughData() passes, which guarantees that every divisor in the
     * compute methods is non-zero.
     */
    fun stop(): FpsResult? {
        choreographer.removeFrameCallback(frameListener)
        return if (hasEnoughData()) {
            FpsResult(
                computeFps(),
                computeFpsLite(),
                frameCount,
                slowFrameCount,
                jankCount,
                longestFrame,
                DisplayHelper.getDisplay(context).refreshRate.toInt()
            )
        } else null
    }

    private fun computeFps(): Int {
        // N frames span N-1 intervals. For example, 61 frames over 1000 ms give 60*1000/1000 = 60.
        return if (!hasEnoughData()) -1 else ((frameCount - 1) * 1000 / (endTime - startTime)).toInt()
    }

    private fun computeFpsLite(): Int {
        // Drops the single longest frame from both the count and the elapsed time. For example, 61
        // frames over 1000 ms with a 100 ms longest frame give 59*1000/900 = 65.
        return if (!hasEnoughData()) -1 else ((frameCount - 2) * 1000 / (endTime - startTime - longestFrame)).toInt()
    }

    private fun hasEnoughData(): Boolean {
        return frameCount > 2
                && startTime > 0
                && endTime > 0
                && longestFrame > 0 && startTime != endTime
    }

    private inner class FrameListener : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (frameTimeNanos == 0L) {
                return
            }

            // Timestamps are truncated from nanoseconds to milliseconds. The first frame fixes
            // startTime, and every later frame moves endTime forward.
            if (startTime == 0L) {
                startTime = frameTimeNanos / 1000000
            } else {
                endTime = frameTimeNanos / 1000000
            }
            frameCount++
            if (frameCount >= 5000) {
                // Collect only 5000 samples max
                stop()
                // The callback is not reposted here, so collection ends. isStarted stays true and
                // the counters stay in place until reset().
                return
            }

            // The first frame has no predecessor, so it produces no delta. lastFrameTime stays in
            // nanoseconds so that the delta is computed before truncation.
            if (lastFrameTime == 0L) {
                lastFrameTime = frameTimeNanos
                choreographer.postFrameCallback(this)
                return
            }

            frameDelta = (frameTimeNanos - lastFrameTime) / 1000000
            lastFrameTime = frameTimeNanos
            if (frameDelta > longestFrame) {
                longestFrame = frameDelta
            }
            // A gap over 100 ms counts only as jank, a gap of 26 to 100 ms counts as slow, and 25
            // ms or less is not counted.
            if (frameDelta > 100) {
                jankCount += 1
            } else if (frameDelta > 25) {
                slowFrameCount += 1
            }
            choreographer.postFrameCallback(this)
        }
    }

    companion object
}
