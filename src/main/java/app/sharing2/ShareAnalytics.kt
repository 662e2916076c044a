/*
 * Turns share dialog moments into EvgenAnalytics calls. Opening and closing send a page view and a
 * page close on OtherScreen, keyed by the shared object's type and uuid. Picking a destination
 * sends a tap on a contextual menu, with an action type taken from that destination.
 */
package app.sharing2

import app.sharing.ShareAnalyticsParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.sharing.api.ShareDestination
import javax.inject.Inject

/**
 * The share dialog's events: the dialog opens and closes as a page over the shared object, and a
 * chosen destination is a share action on it. Nothing is sent without the object's parameters.
 */
class ShareAnalytics @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics,
) {

    fun trackShareOpen(params: ShareAnalyticsParams?) {
        // A null params ends the call before anything is sent, so callers may pass what they have
        // without checking it first.
        params ?: return
        evgenAnalytics.sendPageView(EvgenAnalytics.PageId.OtherScreen, params.mainObjectType, params.mainObjectUuid)
    }

    fun trackShareClose(params: ShareAnalyticsParams?) {
        params ?: return
        evgenAnalytics.sendPageClose(EvgenAnalytics.PageId.OtherScreen, params.mainObjectType, params.mainObjectUuid)
    }

    fun trackShare(params: ShareAnalyticsParams?, destination: ShareDestination) {
        params ?: return
        evgenAnalytics.uiElementInteracted(
            pageId = EvgenAnalytics.PageId.OtherScreen,
            uiEntityType = EvgenAnalytics.UIEntityType.ContextualMenu,
            actionType = destination.actionType,
            eventItemType = params.mainObjectType,
            eventItemId = params.mainObjectUuid,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    /**
     * The when has no else branch, so every new ShareDestination entry needs its own branch here
     * before the code compiles; FRIEND maps to the plain Share action.
     */
    private val ShareDestination.actionType: EvgenAnalytics.ActionType
        get() = when (this) {
            ShareDestination.COPY_LINK -> EvgenAnalytics.ActionType.ShareCopyLink
            ShareDestination.FRIEND -> EvgenAnalytics.ActionType.Share
            ShareDestination.WHATSAPP -> EvgenAnalytics.ActionType.ShareWhatsapp
            ShareDestination.TELEGRAM -> EvgenAnalytics.ActionType.ShareTelegram
            ShareDestination.VK -> EvgenAnalytics.ActionType.ShareVk
            ShareDestination.MORE -> EvgenAnalytics.ActionType.ShareMore
        }
}
