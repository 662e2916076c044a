/*
 * Watches one view's visible fraction in a loop and calls the listener only when the
 * overlapped/not-overlapped state flips. Waiting registers a one-shot layout listener. The next
 * layout posts a Check on the view, no sooner than delayMillis after the previous check. Each
 * Check then returns to Waiting. Once cancel sets the flag, the next transition does nothing,
 * which ends the cycle.
 */
package com.yandex.plus.home.feature.webviews.internal.overlap

import android.view.View
import com.yandex.plus.home.feature.webviews.internal.overlap.ViewOverlappingDetector.OnStateChangeListener
import com.yandex.plus.home.feature.webviews.internal.overlap.ViewOverlappingDetector.State
import app.support.getVisibleFraction

internal class OverlapCheckTask(
    private val delayMillis: Long,
    private val thresholdRatio: Float,
    private val timeSinceBootProvider: () -> Long,
    private val view: View,
    private val onStateChangeListener: OnStateChangeListener
) {
    sealed interface Step {
        data object Check : Step
        data object Waiting : Step
    }

    @Volatile
    private var cancelled = false
    /**
     * Starts as not overlapped, so a first check that finds the view visible sends no callback.
     */
    private var currentState: State = State.VIEW_IS_NOT_OVERLAPPED
    /**
     * Set at construction, so the first posted check is delayed by up to delayMillis from
     * creation.
     */
    private var lastCheckTime: Long = timeSinceBootProvider()

    fun transition(state: Step) {
        if (cancelled) return

        when (state) {
            Step.Check -> {
                val visibleRatio = view.getVisibleFraction()
                // With threshold 0.2, a fraction of 0.2 counts as overlapped, while 0.21 does not.
                val newState = if (visibleRatio <= thresholdRatio) {
                    State.VIEW_IS_OVERLAPPED
                } else {
                    State.VIEW_IS_NOT_OVERLAPPED
                }
                if (newState != currentState) {
                    currentState = newState
                    onStateChangeListener.onStateChanged(newState)
                }
                // The time is taken after the callback and becomes the base for the next delay.
                lastCheckTime = timeSinceBootProvider()
                transition(Step.Waiting)
            }

            Step.Waiting -> {
                val layoutListener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself means each Waiting step posts at most one check.
                        view.removeOnLayoutChangeListener(this)

                        // Next check runs no earlier than delayMillis after the previous one
                        val delay = (lastCheckTime + delayMillis - timeSinceBootProvider())
                            .coerceAtLeast(0)

                        // With delayMillis 5000 and the last check at 10000, a layout at 12000
                        // posts after 3000. A layout at 16000 posts immediately.
                        view.postDelayed(::runCheck, delay)
                    }
                }

                view.addOnLayoutChangeListener(layoutListener)
            }
        }
    }

    private fun runCheck() {
        transition(Step.Check)
    }

    fun cancel() {
        cancelled = true
    }
}
