/*
 * Records an analytics event for each opened deeplink and then passes the same URI to the
 * deep-link listener. Logging runs before the link is acted on, so an exception while logging
 * stops the listener from receiving the URI. The URI authority sets the reported object type, and
 * the first query parameter becomes the object ID.
 */
package app.deeplink2

import android.net.Uri
import app.analytics7.AnalyticsScreen
import com.lanvivan.analytics.evgen.EvgenAnalytics
import deeplink.DeepLinkListener
import javax.inject.Inject
import urihandler.UriHandler
import uri.firstQueryParameter

class DeeplinkAnalyticsTracker @Inject constructor(
    private val deeplinkProcessor: DeepLinkListener,
    private val analyticsHelper: EvgenAnalytics
): UriHandler {

    override fun handle(uri: Uri) {
        logDeeplinkOpened(uri)

        deeplinkProcessor.handle(uri)
    }

    private fun logDeeplinkOpened(uri: Uri) {
        val entity = AnalyticsScreen.LOOKUP.find(uri.authority)
        // A URI with no query parameters gives an empty object ID rather than null.
        val bookId: String = uri.firstQueryParameter().orEmpty()
        // Any authority that LOOKUP does not resolve to Audiobook, Book or Comics is reported as
        // Other, including one it cannot match at all.
        val objectType = when (entity) {
            AnalyticsScreen.Audiobook -> EvgenAnalytics.ObjectType.Audiobook
            AnalyticsScreen.Book -> EvgenAnalytics.ObjectType.Book
            AnalyticsScreen.Comics -> EvgenAnalytics.ObjectType.Comicbook
            else -> EvgenAnalytics.ObjectType.Other
        }

        // The page, target page and referrer are fixed values and do not depend on the URI.
        analyticsHelper.trackDeeplinkOpened(
            pageId = EvgenAnalytics.PageId.AiChatScreen,
            options = emptyMap(),
            uiEntityType = EvgenAnalytics.UIEntityType.Other,
            targetPageId = EvgenAnalytics.PageId.AiChatScreen,
            objectId = bookId,
            objectType = objectType,
            referrer = EvgenAnalytics.PageId.TitleScreen
        )
    }
}
