/*
 * Forwards each event name and parameter map unchanged to AppAnalytics.reportEventWithParams; it
 * holds no state.
 */
package app.analytics.di

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

class EventTracker @Inject constructor() : AnalyticsTracker {

    override fun track(event: String, parameters: Map<String, Any?>) {
        AppAnalytics.reportEventWithParams(
            name = event,
            parameters = parameters
        )
    }
}
