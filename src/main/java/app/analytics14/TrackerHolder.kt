/*
 * Process-wide holder that passes click and screen events to two tracking callbacks installed
 * through setTrackers.
 */
package app.analytics14

import app.analytics.AnalyticsParams

object TrackerHolder {

    private lateinit var clickTracker: (String, String?, String?, AnalyticsParams?) -> Unit
    private lateinit var screenTracker: (String, String?) -> Unit

    /**
     * Must run before trackClick or trackScreen, because until then the lateinit fields are unset
     * and either call throws. Calling it again replaces both callbacks.
     */
    fun setTrackers(
            clickTracker: (String, String?, String?, AnalyticsParams?) -> Unit,
            screenTracker: (String, String?) -> Unit,
    ) {
        this.clickTracker = clickTracker
        this.screenTracker = screenTracker
    }

    fun trackClick(
            control: String,
            type: String?,
            action: String?,
            trackingParams: AnalyticsParams?
    ) {
        clickTracker.invoke(control, type, action, trackingParams)
    }

    fun trackScreen(screen: String, action: String?) {
        screenTracker.invoke(screen, action)
    }
}
