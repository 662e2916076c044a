/*
 * Reports showcase-screen analytics for a swipe refresh and for an error, with both tagged with
 * the showcase page and the stored object type. trackObject only replaces that stored type, so
 * events use whatever type was set last before they are sent. Filters come from the showcase's
 * selected filter and are converted by objectAttrs, even when that filter is null.
 */
package app.showcase2

import app.analytics.objectAttrs
import app.showcase.Showcase
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

internal class ShowcasePageAnalyticsHelper @Inject constructor(
    private val analytics: EvgenAnalytics,
) : AnalyticsSink {

    /**
     * Starts as NotApplicable, so events sent before trackObject carry that type.
     */
    private var objectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable

    /**
     * The showcase uuid and name serve as both the main object and the acted-on object, and the
     * position is fixed at 0, 0.
     */
    override fun trackEvent(showcase: Showcase) {
        Logger.d(TAG, "trackScreenSwipeRefreshed()")
        analytics.trackScreenActionPerformed(
            pageId = EvgenAnalytics.PageId.ShowcaseScreen,
            tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = objectType,
            mainObjectId = showcase.uuid,
            mainObjectName = showcase.name,
            filters = showcase
                .filters
                ?.selectedFilter
                .objectAttrs(),
            actionType = EvgenAnalytics.ActionType.Refresh,
            userInteractionType = EvgenAnalytics.UserInteractionType.Swipe,
            objectType = objectType,
            objectId = showcase.uuid,
            objectName = showcase.name,
            posX = 0,
            posY = 0,
        )
    }

    /**
     * Unlike trackEvent, this sends no main object id, name or error text, so only the page,
     * object type and filters describe the error.
     */
    override fun trackError(showcase: Showcase) {
        Logger.d(TAG, "trackErrorRaised()")
        analytics.sendScreenErrorRaised(
            pageId = EvgenAnalytics.PageId.ShowcaseScreen,
            tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = objectType,
            mainObjectId = "",
            mainObjectName = "",
            filters = showcase
                .filters
                ?.selectedFilter
                .objectAttrs(),
            errorType = EvgenAnalytics.ErrorType.Other,
            errorText = "",
        )
    }

    /**
     * This sends nothing itself and only changes the type that later trackEvent and trackError
     * calls report.
     */
    override fun trackObject(evgenObject: EvgenAnalytics.ObjectType) {
        objectType = evgenObject
    }

    companion object {
        private const val TAG = "ShowcasePageAnalyticsHelper"
    }
}
