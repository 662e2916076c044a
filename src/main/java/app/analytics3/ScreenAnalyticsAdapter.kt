/*
 * Passes screen web-view callbacks straight to EvgenAnalytics screen events, logging from
 * unchanged. onNavigate also logs the destination, and no offer callback is overridden here.
 */
package app.analytics3

import app.analytics4.WebViewCallbacks
import unnamed.EvgenAnalytics

class ScreenAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : WebViewCallbacks {

    override fun onScreenOpened(from: String) {
        evgenAnalytics.logScreenOpened(from)
    }

    override fun onScreenClosed(from: String) {
        evgenAnalytics.logScreenClosed(from)
    }

    override fun onNavigate(from: String, to: String) {
        evgenAnalytics.logScreenNavigated(from, to)
    }

    override fun onError(from: String) {
        evgenAnalytics.logScreenError(from)
    }
}
