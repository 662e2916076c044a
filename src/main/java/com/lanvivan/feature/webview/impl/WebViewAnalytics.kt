/*
 * Reports web view events to EvgenAnalytics, always under the WebviewScreen page and the Link
 * object type. Click, view, screenshot and opened events use the mutable currentUrl as the object
 * id, so the caller must set it before tracking. Only the deeplink and share-options events don't
 * read it.
 */
package com.lanvivan.feature.webview.impl

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.ActionType
import com.lanvivan.analytics.evgen.EvgenAnalytics.ObjectType
import com.lanvivan.analytics.evgen.EvgenAnalytics.PageId
import com.lanvivan.analytics.evgen.EvgenAnalytics.UserInteractionType
import javax.inject.Inject

internal class WebViewAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
) {
    companion object {
        private val PAGE_ID = PageId.WebviewScreen
        private val OBJECT_TYPE = ObjectType.Link
    }

    /**
     * Stays empty until assigned, so events tracked earlier go out with an empty object id.
     */
    var currentUrl: String = ""

    fun trackLinkClick() {
        analytics.trackLinkClick(PAGE_ID, objectType = OBJECT_TYPE, objectId = currentUrl)
    }

    /**
     * Recorded as navigation from the web view page to the Deeplink page, with the given url as
     * both object id and target id instead of currentUrl.
     */
    fun trackDeeplink(url: String) {
        analytics.trackPageNavigated(
            impressedPageId = PAGE_ID,
            objectType = OBJECT_TYPE,
            objectId = url,
            fromPageId = PAGE_ID,
            toPageId = PageId.Deeplink,
            nestedObjectType = ObjectType.Link,
            targetId = url,
        )
    }

    fun trackLinkView() {
        analytics.trackLinkView(PAGE_ID, objectType = OBJECT_TYPE, objectId = currentUrl)
    }

    fun trackScreenshotTap() {
        analytics.trackScreenshotTap(
            impressedPageId = PAGE_ID,
            objectType = OBJECT_TYPE,
            objectId = currentUrl,
            actionType = ActionType.Screenshot,
            userInteractionType = UserInteractionType.Tap
        )
    }

    /**
     * Sends no object id, so currentUrl plays no part here.
     */
    fun trackShareOptionsOpened() {
        analytics.trackPageNavigated(
            impressedPageId = PAGE_ID,
            objectType = OBJECT_TYPE,
            fromPageId = PAGE_ID,
            toPageId = PageId.ShareOptionScreen,
        )
    }

    fun trackLinkOpened() {
        analytics.trackLinkOpened(PAGE_ID, objectType = OBJECT_TYPE, objectId = currentUrl)
    }
}
