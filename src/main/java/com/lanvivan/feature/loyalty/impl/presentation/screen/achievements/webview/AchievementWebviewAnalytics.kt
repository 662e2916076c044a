/*
 * Sends analytics events for the fullscreen achievement page, and every event carries the same
 * page id and the achievement object type. The caller stores the achievement id once through
 * setObjectId, and the later track calls reuse it, so it should be set before tracking. Until
 * then, events carry the field's initial value. Each track method maps to exactly one
 * EvgenAnalytics call.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject

class AchievementWebviewAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics
) {

    /**
     * Holds the id shared by every event that sends objectId, and it keeps the last value passed
     * to setObjectId.
     */
    private var objectId = ""

    companion object {
        private val pageId = EvgenAnalytics.PageId.AchievementFullscreen
        private val objectType = EvgenAnalytics.ObjectType.Achievement
    }

    fun setObjectId(objectId: String) {
        this.objectId = objectId
    }

    fun trackPageView() {
        analytics.sendPageView(
            pageId = pageId,
            objectType = objectType,
            objectId = objectId
        )
    }

    /**
     * Records navigation from this page to a deeplink page, with the clicked url sent as the link
     * target id.
     */
    fun trackLinkClick(url: String) {
        analytics.trackPageNavigated(
            impressedPageId = pageId,
            objectType = objectType,
            objectId = objectId,
            fromPageId = pageId,
            toPageId = EvgenAnalytics.PageId.Deeplink,
            nestedObjectType = EvgenAnalytics.ObjectType.Link,
            targetId = url
        )
    }

    fun trackPageClose() {
        analytics.sendPageClose(pageId = pageId, objectType = objectType, objectId = objectId)
    }

    fun trackScreenshotTap() {
        analytics.trackScreenshotTap(
            impressedPageId = pageId,
            objectType = objectType,
            objectId = objectId,
            actionType = EvgenAnalytics.ActionType.Screenshot,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap
        )
    }

    /**
     * Unlike the other methods, this one sends no objectId, so the stored id has no effect on this
     * event.
     */
    fun trackShareOptionsOpened() {
        analytics.trackPageNavigated(
            impressedPageId = pageId,
            objectType = objectType,
            fromPageId = pageId,
            toPageId = EvgenAnalytics.PageId.ShareOptionScreen
        )
    }

    fun trackSecondaryView() {
        analytics.sendSecondaryView(
            pageId = pageId,
            objectType = objectType,
            objectId = objectId
        )
    }
}
