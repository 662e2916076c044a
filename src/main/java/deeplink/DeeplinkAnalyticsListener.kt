/*
 * Handles each dispatched deeplink by first recording a page-navigation analytics event, then
 * handing the uri to the deep link handler.
 */
package deeplink

import deeplinkdispatch.DeeplinkResponseListener
import deeplinks.DeepLinkListener
import app.analytics7.AnalyticsScreen
import android.net.Uri
import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject
import uri.firstQueryParameter

class DeeplinkAnalyticsListener @Inject constructor(
    private val deeplinkProcessor: DeepLinkListener,
    private val analyticsHelper: EvgenAnalytics,
) : DeeplinkResponseListener {

    private fun trackDeeplink(uri: Uri) {
        // The screen is looked up from the uri's authority, and the result drives the object type
        // below.
        val screen = AnalyticsScreen.LOOKUP.fromAuthority(uri.authority)
        // Only the first query parameter becomes the object id. An empty string is sent when the
        // uri has none.
        val value = uri.firstQueryParameter().orEmpty()
        // Only book, comics and audiobook screens get a specific type; every other screen is
        // reported as Other.
        val type = when (screen) {
            AnalyticsScreen.Book -> EvgenAnalytics.ObjectType.Book
            AnalyticsScreen.Comics -> EvgenAnalytics.ObjectType.Comicbook
            AnalyticsScreen.Audiobook -> EvgenAnalytics.ObjectType.Audiobook
            else -> EvgenAnalytics.ObjectType.Other
        }
        // The page ids are fixed, so every deeplink is reported as the same navigation whatever
        // its target.
        analyticsHelper.trackPageNavigated(
            impressedPageId = EvgenAnalytics.PageId.AiChatScreen,
            objectType = type,
            objectId = value,
            fromPageId = EvgenAnalytics.PageId.AiChatScreen,
            toPageId = EvgenAnalytics.PageId.TitleScreen,
        )
    }

    /**
     * Tracking runs before handling, so the event is recorded even if handling later fails.
     */
    override fun onDeeplink(uri: Uri) {
        trackDeeplink(uri)

        deeplinkProcessor.handleDeepLink(uri)
    }
}
