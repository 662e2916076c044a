/*
 * Sends service web-view open, close and error callbacks to the matching EvgenAnalytics service
 * events, passing from unchanged; other callbacks are not overridden here.
 */
package app.analytics3

import app.analytics4.WebViewCallbacks
import unnamed.EvgenAnalytics

class ServiceAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : WebViewCallbacks {

    override fun onScreenOpened(from: String) {
        evgenAnalytics.logServiceOpened(from)
    }

    override fun onScreenClosed(from: String) {
        evgenAnalytics.logServiceClosed(from)
    }

    override fun onError(from: String) {
        evgenAnalytics.logServiceError(from)
    }
}
