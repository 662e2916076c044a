/*
 * Watches the activity's draws and reports the cold-start event once StartupTimings says the
 * screen is ready. observeFirstDraw adds a draw listener to the decor view, and every draw passes
 * through tryReport. The listener is taken off once timing is idle or once the screen is ready.
 * The report sends app_startup_cold to analytics, marks the activity fully drawn and logs the same
 * values. StartupTimings holds the shared timing state, read here through onDrawn, isIdle,
 * isScreenReady and getResult.
 */
package app.startup

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import app.mainthread2.runOnMainThread
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject
import logging.Logger

class StartupTimingsReporter @Inject constructor(
    private val activity: AppCompatActivity,
    private val analytics: AppMetricaReporter,
    private val appUpdateDetector: AppUpdateDetector,
) {
    /**
     * One listener instance is kept so that removal finds the same object that was added.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener { onDraw() }

    private fun onDraw() {
        tryReport()
    }

    private fun findViewTreeObserver(): ViewTreeObserver? {
        val result = activity.window.decorView.viewTreeObserver
        // A dead observer throws on add or remove, so callers get null and skip the call.
        return if (result.isAlive) result else null
    }

    private fun tryReport() {
        // onDrawn runs before the checks, so each draw is recorded even when nothing is reported.
        StartupTimings.onDrawn()
        if (StartupTimings.isIdle()) {
            scheduleDrawListenerRemoval()
            return
        }
        // While the screen is not ready, the listener stays attached and the next draw checks
        // again.
        if (!StartupTimings.isScreenReady()) {
            return
        }
        scheduleDrawListenerRemoval()
        reportColdStart()
    }

    private fun reportColdStart() {
        // Without a result, nothing is sent, logged or marked fully drawn, yet the listener is
        // still removed.
        val data = StartupTimings.getResult() ?: return
        activity.reportFullyDrawn()
        val isFirstStart = appUpdateDetector.isFirstStart()

        val event = mapOf(
            "is_first_start" to isFirstStart,
            "component" to data.component.name,
            "source" to data.source.name,
            "screen" to data.screen.name,
            "has_ttfd" to data.hasTtfd,
            "restored" to data.restored,
            "activity_create" to data.activityCreated,
            "first_drawn" to data.activityDrawn,
            "screen_drawn" to data.screenDrawn,
            "content_drawn" to data.contentDrawn,
            "activity_create_diff" to data.activityCreatedDiff,
            "first_drawn_diff" to data.activityDrawnDiff,
            "screen_drawn_diff" to data.screenDrawnDiff,
            "content_drawn_diff" to data.contentDrawnDiff,
        )
        analytics.reportEvent("app_startup_cold", event)

        val eventLog = buildString {
            append("\n")
            append("\uD83D\uDE80 app_startup_cold \uD83D\uDE80\n")
            append("  is_first_start = ${isFirstStart}\n")
            append("  component      = ${data.component.name}\n")
            append("  source         = ${data.source.name}\n")
            append("  screen         = ${data.screen.name}\n")
            append("  has_ttfd       = ${data.hasTtfd}\n")
            append("  restored       = ${data.restored}\n")
            append("\n")
            append("  activity       = ${data.activityCreated}\n")
            append("  first_drawn    = ${data.activityDrawn}\n")
            append("  screen_drawn   = ${data.screenDrawn}\n")
            append("  content_drawn  = ${data.contentDrawn}\n")
            append("\n")
            append("  activity_diff  = ${data.activityCreatedDiff}\n")
            append("  first_diff     = ${data.activityDrawnDiff}\n")
            append("  screen_diff    = ${data.screenDrawnDiff}\n")
            append("  content_diff   = ${data.contentDrawnDiff}\n")
        }
        Logger.info(TAG, eventLog)
    }

    /**
     * Both the idle path and the reported path end here, so the listener stops firing after
     * either.
     */
    private fun scheduleDrawListenerRemoval() {
        runOnMainThread {
            removeDrawListener()
        }
    }

    private fun removeDrawListener() {
        val observer = findViewTreeObserver()
        observer?.removeOnDrawListener(drawListener)
    }

    /**
     * Starts tracking draws; if the decor view's observer is no longer alive, nothing is tracked
     * and no report is sent.
     */
    fun observeFirstDraw() {
        val observer = findViewTreeObserver()
        observer?.addOnDrawListener(drawListener)
    }

    companion object {
        private const val TAG = "StartupTimingsReporter"
    }
}
