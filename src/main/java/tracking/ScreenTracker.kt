/*
 * Reports shown screens to analytics and keeps the last one in a BehaviorSubject, whose value
 * ControlTracker reads as the current screen. In debug builds, showing the same screen name again
 * within 150 ms logs an error before the event is sent. trackScreen does nothing while enabled is
 * false, and an empty content id becomes null.
 */
package tracking

import app.analytics13.FetchError
import app.analytics.params.AnalyticsParams
import app.util.nullIfEmpty
import app.version.AppBuildInfo
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import rx.subjects.BehaviorSubject

object ScreenTracker {
    private const val DOUBLE_CLICK_THRESHOLD_MILLIS = 150

    private val screenSubject = BehaviorSubject.create<AnalyticsParams>()
    private var lastTrackTime: Long = 0

    private var enabled = true

    val currentScreen: AnalyticsParams?
        get() = screenSubject.value

    // True when the same screen was tracked within the threshold.
    private fun AnalyticsParams.check(): Boolean {
        val lastScreen = screenSubject.value
        // Compares against the previous subject value, so this must run before onNext replaces it
        // in track.
        return lastScreen?.screenName == screenName && System.currentTimeMillis() - lastTrackTime < DOUBLE_CLICK_THRESHOLD_MILLIS
    }

    private fun track(params: AnalyticsParams) {
        if (AppBuildInfo.buildInfo.isDebug()) {
            if (params.check()) {
                Logger.log(
                    Logger.Priority.ERROR,
                    "ScreenTracker",
                    null,
                    FetchError("Screen ${screenSubject.value.screenName} is tracked more than once during last $DOUBLE_CLICK_THRESHOLD_MILLIS ms")
                )
            }
            // Updated only in debug builds, since only the debug check reads it.
            lastTrackTime = System.currentTimeMillis()
        }

        AppAnalytics.instance.trackScreenShown(params)

        screenSubject.onNext(params)
    }

    fun trackScreen(
        screenName: String,
        screenContentId: String?
    ) {
        if (!enabled) return
        track(
            AnalyticsParams(
                screenName = screenName,
                screenId = screenContentId.nullIfEmpty()
            )
        )
    }
}
