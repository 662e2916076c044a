/*
 * Sends analytics for the subscriptions-to-persons list, tagging every event with the
 * SubscriptionsToPersonsScreen page id. Building the object starts a coroutine in the given scope
 * that collects the screen state flow and reports the empty-list and error states. Item taps and
 * impressions reuse PersonAnalyticsHelper.subscriptionState. Impressions go through
 * ImpressionGate, which gets the container bounds and is switched on and off as screens change.
 * Navigation and screen open and leave events carry only the page id, plus a target for
 * navigation.
 */
package person.list

import app.book.model.Author
import app.platform.launchSafe
import app.visibility.ImpressionGate
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.page_id
import com.lanvivan.common.logger.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import geometry.Bounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PersonListAnalyticsHelper @AssistedInject constructor(
    private val analytics: EvgenAnalytics,
    private val snippetAnalytics: ImpressionGate,
    private val personAnalytics: PersonAnalyticsHelper,
    @Assisted private val screenState: StateFlow<PersonListViewModel.ScreenState>,
    @Assisted private val coroutineScope: CoroutineScope,
) {

    /**
     * Callers pass the screen state flow and the scope that owns the collector. A StateFlow
     * collection never completes on its own, so the collector runs until coroutineScope is
     * cancelled.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            screenState: StateFlow<PersonListViewModel.ScreenState>,
            coroutineScope: CoroutineScope,
        ): PersonListAnalyticsHelper
    }

    /**
     * A StateFlow gives a new collector its current value first, so a helper created while the
     * state is EmptyScreenState sends the empty-list event at once.
     */
    init {
        coroutineScope.launchSafe { collectScreenState() }
    }

    private suspend fun collectScreenState() {
        // StateFlow drops repeated equal values, so Empty, Loading, Empty sends two empty-list
        // events, while fast changes may be conflated and never seen.
        screenState.collect { state ->
            when (state) {
                PersonListViewModel.ScreenState.EmptyScreenState -> trackScreenShown()
                is PersonListViewModel.ScreenState.ErrorScreenState -> state.error.let(::trackScreenError)
                is PersonListViewModel.ScreenState.LoadedScreenState -> Unit
                PersonListViewModel.ScreenState.LoadingScreenState -> Unit
            }

        }
    }

    private fun trackScreenShown() {
        analytics.trackSubscriptionsEmptyListShowed(page_id.SubscriptionsToPersonsScreen)
    }

    private fun trackScreenError(error: Throwable) {
        // A throwable without a message is sent with an empty error string.
        analytics.trackSubscriptionsErrorRaised(page_id.SubscriptionsToPersonsScreen, error.message.orEmpty())
    }

    fun trackPersonItemClick(author: Author, position: Int) {
        // Authors without meta or a subscription are reported neither as tapped nor, in
        // reportPersonItemBounds, as shown.
        val subscriptionStatus = author.meta?.pushSubscription ?: return
        val subscriptionState = personAnalytics.subscriptionState(subscriptionStatus) ?: return
        analytics.subscriptionsToPersonsScreenPersonTapped(
            personSubscriptionState = subscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.SubscriptionsToPersonsScreen,
            positionIndex = position
        )
    }

    fun reportPersonItemBounds(author: Author, position: Int, bounds: Bounds) {
        val subscriptionStatus = author.meta?.pushSubscription ?: return
        val subscriptionState = personAnalytics.subscriptionState(subscriptionStatus) ?: return

        // The event is only built here; ImpressionGate receives the bounds, the position and the
        // "Person" label and decides whether and when the lambda runs.
        snippetAnalytics.trackImpressionAction(bounds, position, "Person") {
            analytics.subscriptionsToPersonsScreenPersonShowed(
                personSubscriptionState = subscriptionState,
                roles = author.roles.map { it.value },
                personUUID = author.uuid,
                name = author.name,
                pageId = page_id.SubscriptionsToPersonsScreen,
                positionIndex = position
            )
        }

    }

    /**
     * Opening person settings switches impressions off in the shared ImpressionGate, and
     * onPersonScreenShown switches them back on.
     */
    fun onPersonSettingsClicked() {
        snippetAnalytics.disable()
    }

    fun onPersonScreenShown() {
        snippetAnalytics.enable()
    }

    fun onPersonScreenClicked() {
        analytics.trackSubscriptionsNavigated(
            page_id.SubscriptionsToPersonsScreen,
            EvgenAnalytics.SubscriptionsToPersonsScreenNavigatedTo.PersonScreen,
        )
    }

    fun onSearchScreenClicked() {
        analytics.trackSubscriptionsNavigated(
            page_id.SubscriptionsToPersonsScreen,
            EvgenAnalytics.SubscriptionsToPersonsScreenNavigatedTo.SearchScreen,
        )
    }

    fun trackSubscriptionsScreenClosed() {
        analytics.trackSubscriptionsOpened(page_id.SubscriptionsToPersonsScreen)
    }

    fun trackSubscriptionsScreenLeft() {
        analytics.subscriptionsToPersonsScreenShowed(page_id.SubscriptionsToPersonsScreen)
    }

    /**
     * Writes the rectangle to the debug log on every call, then hands it to ImpressionGate as the
     * container bounds.
     */
    fun updateContainerBounds(rect: Bounds) {
        Logger.d("PersonListAnalyticsHelper") { "updateContainerBounds() $rect" }

        snippetAnalytics.setBounds(rect)
    }

    companion object
}
