/*
 * Measures the time from the start of a suggestion query to the next frame drawn after suggestions
 * are shown, and logs it as one analytics event. Each startDrawTimer replaces the current
 * DrawTimer. onSuggestShown registers a one-shot pre-draw listener on the window's decor view. The
 * listener logs only if its timer is still the current one, so a cancel or a new start throws away
 * a pending measurement.
 */
package mentions

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

/**
 * Tracks how long the mentions suggest takes to be drawn via drawTimer
 */
class SuggestDrawTracker @Inject constructor(
    private val activity: Activity,
    private val analytics: AppMetricaReporter,
) {

    private var drawTimer: DrawTimer? = null

    fun startDrawTimer() {
        drawTimer = DrawTimer()
    }

    /**
     * drawTimer != null == timer for suggest in progress
     */
    fun cancelDrawTimer() {
        drawTimer = null
    }

    fun onSuggestShown() {
        drawTimer?.scheduleDrawnCheck()
    }

    private inner class DrawTimer {
        /**
         * Uses elapsed realtime, which keeps counting regardless of wall-clock changes.
         */
        private val startTime = SystemClock.elapsedRealtime()
        private var scheduled = false

        fun scheduleDrawnCheck() {
            scheduled = true
            val rootView: View = activity.window.decorView
            // Repeated calls add further listeners; the first to run logs and clears drawTimer, so
            // the rest return early.
            OneShotPreDrawListener.add(
                rootView,
                Runnable {
                    // check for cancellation before invocation
                    if (!scheduled || drawTimer != this) return@Runnable
                    val drawTime = SystemClock.elapsedRealtime()
                    analytics.logEventWithOneParam("qm_suggest_drawn", "time", drawTime - startTime)
                    // Ends the measurement so later onSuggestShown calls without a new start log
                    // nothing.
                    drawTimer = null
                }
            )

        }

    }
}
