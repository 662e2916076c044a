/*
 * Hilt view model behind ErrorScreen that turns screen events into Router navigation and analytics
 * events. reportError sends an error-shown event and, when params exist, a screen-error event. The
 * click handlers navigate first and then log a page-navigation or refresh action. Every Evgen
 * helper returns early on null params, so those screens still navigate but send no Evgen events.
 */
package app.ui.error

import analytics.error.ErrorAnalyticsParams
import androidx.lifecycle.ViewModel
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import navigation.Router
import javax.inject.Inject
import destinations.ErrorDestinations

@HiltViewModel
class ErrorViewModel @Inject constructor(
    private val destinations: ErrorDestinations,
    private val router: Router,
    private val evgenAnalytics: EvgenAnalytics,
) : ViewModel() {

    /**
     * The error type is always Other, and the joined title and subtitle go in as the error text.
     */
    private fun logErrorEvent(params: ErrorAnalyticsParams?, clientMessage: String) {
        params ?: return
        evgenAnalytics.sendScreenErrorRaised(
            pageId = params.pageId,
            tabId = params.tabId,
            mainObjectType = params.mainObjectType,
            mainObjectId = params.mainObjectId,
            mainObjectName = "",
            filters = params.filters,
            errorType = EvgenAnalytics.ErrorType.Other,
            errorText = clientMessage,
        )
    }

    private fun logRefreshEvent(params: ErrorAnalyticsParams?) {
        params ?: return
        evgenAnalytics.trackUserAction(
            pageId = params.pageId,
            params = emptyMap(),
            actionType = EvgenAnalytics.ActionType.Refresh,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    /**
     * The current page is both the impressed page and the source page, and the target is the added
     * content screen.
     */
    private fun logAddedContentEvent(params: ErrorAnalyticsParams?) {
        params ?: return
        evgenAnalytics.trackPageNavigated(
            impressedPageId = params.pageId,
            objectType = params.mainObjectType,
            objectId = params.mainObjectId,
            fromPageId = params.pageId,
            toPageId = EvgenAnalytics.PageId.AddedContentScreen,
        )
    }

    private fun logSupportChatEvent(params: ErrorAnalyticsParams?) {
        params ?: return
        evgenAnalytics.trackPageNavigated(
            impressedPageId = params.pageId,
            objectType = params.mainObjectType,
            objectId = params.mainObjectId,
            fromPageId = params.pageId,
            toPageId = EvgenAnalytics.PageId.SupportChatScreen,
        )
    }

    /**
     * The AppAnalytics event is sent even when analyticsParams is null and carries the throwable's
     * message, which may be null.
     */
    fun reportError(analyticsParams: ErrorAnalyticsParams?, error: Throwable, clientMessage: String) {
        AppAnalytics.trackErrorShown(clientMessage, error.message, false)
        logErrorEvent(analyticsParams, clientMessage)
    }

    fun onSupportChatClick(analyticsParams: ErrorAnalyticsParams?) {
        router.navigateTo(destinations.supportChat())
        logSupportChatEvent(analyticsParams)
    }

    fun onAddedContentClick(analyticsParams: ErrorAnalyticsParams?) {
        // Opens added content filtered to downloaded books, the offline choice offered for network
        // errors.
        router.navigateTo(destinations.addedContent(MixedBooksRepository.DownloadStatus.DOWNLOADED))
        logAddedContentEvent(analyticsParams)
    }

    /**
     * Only logs, because the reload itself is done by the RefreshAction that the screen invokes.
     */
    fun onRefreshClick(analyticsParams: ErrorAnalyticsParams?) {
        logRefreshEvent(analyticsParams)
    }
}
