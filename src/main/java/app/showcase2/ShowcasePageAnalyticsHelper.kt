package app.showcase2

import app.analytics.objectAttrs
import app.showcase.Showcase
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

/**
 * Sends showcase screen events to EvgenAnalytics; the object type is shared state that every later
 * event reuses until it is set again.
 */
internal class ShowcasePageAnalyticsHelper @Inject constructor(
    private val analytics: EvgenAnalytics,
) : ShowcasePageAnalytics {

    /**
     * Starts as NotApplicable, so events sent before setObjectType carry that type.
     */
    private var objectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable

    override fun trackScreenSwipeRefreshed2(showcase: Showcase) {
        Logger.d(TAG, "trackScreenSwipeRefreshed()")
        analytics.trackAction(
            pageId = EvgenAnalytics.PageId.ShowcaseScreen,
            objectType = objectType,
            objectId = showcase.uuid,
            objectAttrs = showcase
                .filters
                ?.selectedFilter
                .objectAttrs(),
            actionType = EvgenAnalytics.ActionType.Refresh,
            userInteraction = EvgenAnalytics.UserInteractionType.Swipe,
        )
    }

    override fun trackErrorRaised2(showcase: Showcase) {
        Logger.d(TAG, "trackErrorRaised()")
        // Unlike the refresh action, errors are sent without an object id.
        analytics.trackError(
            pageId = EvgenAnalytics.PageId.ShowcaseScreen,
            objectType = objectType,
            objectAttrs = showcase
                .filters
                ?.selectedFilter
                .objectAttrs(),
            errorType = EvgenAnalytics.ErrorType.Other,
        )
    }

    /**
     * Replaces the type for every later event; it is not scoped to one call.
     */
    override fun setObjectType(evgenObject: EvgenAnalytics.ObjectType) {
        objectType = evgenObject
    }

    companion object {
        private const val TAG = "ShowcasePageAnalyticsHelper"
    }
}
