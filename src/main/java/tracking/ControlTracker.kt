/*
 * Sends control-pressed analytics events. It fills in the current screen from ScreenTracker when
 * no screen params are given, and turns an empty object type or id into null. In debug builds each
 * event is compared with the previous one, and an error is logged when the same control name
 * repeats within 150 ms.
 */
package tracking

import app.analytics13.ControlParams
import app.analytics13.FetchError
import app.analytics.params.AnalyticsParams
import app.util.nullIfEmpty
import app.version.AppBuildInfo
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger

object ControlTracker {
    private const val DOUBLE_CLICK_THRESHOLD_MILLIS = 150

    private var lastControlName: String? = null
    private var lastControlTime: Long = 0

    // In debug builds, reports a control that is tracked twice within the threshold.
    private fun ControlParams.check() {
        if (!AppBuildInfo.buildInfo.isDebug()) return

        // Example: the same control at 1000 ms and 1100 ms differs by 100 ms, under 150, so an
        // error is logged. At 1000 ms and 1200 ms nothing is logged.
        if (lastControlName == controlName && System.currentTimeMillis() - lastControlTime < DOUBLE_CLICK_THRESHOLD_MILLIS) {
            Logger.log(
                Logger.Priority.ERROR,
                "ControlTracker",
                null,
                FetchError("Control $controlName is tracked more than once during last $DOUBLE_CLICK_THRESHOLD_MILLIS ms")
            )
        }
        // The last name and time are updated whether or not an error was logged, so each check
        // compares with the immediately previous event.
        lastControlName = controlName
        lastControlTime = System.currentTimeMillis()
    }

    private fun sendEvent(params: ControlParams) {
        params.check()
        AppAnalytics.instance.trackControlPressed(params)
    }

    fun trackControl(
        control: String,
        objectType: String?,
        objectId: String?,
        screenParams: AnalyticsParams?
    ) {
        sendEvent(
            ControlParams(
                screenParams = screenParams ?: ScreenTracker.currentScreen,
                controlName = control,
                objectType = objectType?.nullIfEmpty(),
                objectId = objectId?.nullIfEmpty()
            )
        )
    }
}
