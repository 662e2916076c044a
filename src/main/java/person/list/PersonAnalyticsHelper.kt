package person.list

import app.book.model.Author
import app.book.model.PushSubscription
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.page_id
import javax.inject.Inject

class PersonAnalyticsHelper @Inject constructor(
    private val analytics: EvgenAnalytics,
) {
    /**
     * Maps a subscription to the button action sent with a subscribe-button tap. An unsubscribed
     * author always yields Subscribe, and any subscribed author yields ChangeSubscriptionState.
     */
    private fun buttonAction(subscription: PushSubscription) = when (subscription) {
        is PushSubscription.Subscribed -> {
            // Both push states map to the same button action.
            when (subscription.push.isEnabled) {
                true -> EvgenAnalytics.PersonScreenButtonAction.ChangeSubscriptionState
                false -> EvgenAnalytics.PersonScreenButtonAction.ChangeSubscriptionState
            }
        }
        PushSubscription.Unsubscribed -> {
            EvgenAnalytics.PersonScreenButtonAction.Subscribe
        }
    }

    /**
     * Only defined for a subscribed status. The action follows the current push flag alone, so a
     * caller passes the status that holds the push value it wants reported.
     */
    fun subscriptionAction(status: PushSubscription.Subscribed) = when {
        status.push.isEnabled -> EvgenAnalytics.PersonSubscriptionAction.PushAvailabilityOn
        else -> EvgenAnalytics.PersonSubscriptionAction.PushAvailabilityOff
    }

    /**
     * Exhaustive over PushSubscription, so adding a subtype breaks compilation here until it gets
     * a state. Unsubscribed always maps to NotSubscribed.
     */
    fun subscriptionState(subscriptionStatus: PushSubscription) = when (subscriptionStatus) {
        is PushSubscription.Subscribed -> when (subscriptionStatus.push.isEnabled) {
            true -> EvgenAnalytics.PersonSubscriptionState.SubscribedPushOff
            false -> EvgenAnalytics.PersonSubscriptionState.SubscribedPushOn
        }
        PushSubscription.Unsubscribed -> EvgenAnalytics.PersonSubscriptionState.NotSubscribed
    }

    fun onAppSettingsClicked() {
        analytics.trackPersonScreenNavigated(
            pageId = page_id.PersonScreen,
            navigatedTo = EvgenAnalytics.PersonScreenNavigatedTo.AppSettings,
        )
    }

    fun trackPersonShown(author: Author) {
        // The event fires only for subscribed authors. A missing meta, a missing subscription or
        // Unsubscribed silently sends nothing.
        val status = author.meta?.pushSubscription as? PushSubscription.Subscribed ?: return
        val subscriptionState = subscriptionState(status)
        analytics.reportPersonPushAvailabilityToggled(
            subscriptionState = subscriptionState,
            contentGenre = author.roles.map { it.value },
            contentId = author.uuid,
            contentTitle = author.name,
            pageId = page_id.PersonScreen,
            actionType = status.push.isEnabled.not(),
        )
    }

    fun trackPersonScreenOpened(authorUuid: String) {
        analytics.trackPersonScreenOpened(page_id.PersonScreen, authorUuid)
    }

    fun trackPersonScreenClosed(authorUuid: String) {
        analytics.trackPersonScreenShowed(page_id.PersonScreen, authorUuid)
    }

    fun trackSubscriptionButtonClick(author: Author) {
        // Unsubscribed authors are dropped here, so a tap on Subscribe by an unsubscribed author
        // sends no event, and buttonAction below only ever sees a subscribed status.
        val status = author.meta?.pushSubscription as? PushSubscription.Subscribed ?: return
        val subscriptionState = subscriptionState(status)
        analytics.trackPersonScreenSubscribeButtonTapped(
            subscriptionState = subscriptionState,
            contentGenre = author.roles.map { it.value },
            contentId = author.uuid,
            contentTitle = author.name,
            pageId = page_id.PersonScreen,
            elementType = buttonAction(status),
        )
    }

    fun trackSubscriptionError(
        author: Author?,
        errorMessage: String,
        action: EvgenAnalytics.PersonSubscriptionAction,
    ) {
        // A null author or a missing subscription drops the error event without logging. Unlike
        // the tap events, Unsubscribed is still reported.
        author ?: return
        val subscriptionState = subscriptionState(author.meta?.pushSubscription ?: return)
        analytics.reportPersonSubscriptionError(
            subscriptionState = subscriptionState,
            contentGenre = author.roles.map { it.value },
            contentId = author.uuid,
            contentTitle = author.name,
            pageId = page_id.PersonScreen,
            actionType = action,
            errorMessage = errorMessage,
        )
    }

    fun trackSubscriptionChange(
        author: Author?,
        newSubscription: PushSubscription,
        action: EvgenAnalytics.PersonSubscriptionAction,
    ) {
        author ?: return
        // The old state comes from the author as it was passed in. Callers must pass the author
        // before the change is applied, or both states come out equal.
        val oldSubscriptionState = subscriptionState(author.meta?.pushSubscription ?: return)
        val newSubscriptionState = subscriptionState(newSubscription)
        analytics.reportPersonSubscriptionChanged(
            subscriptionOldState = oldSubscriptionState,
            subscriptionNewState = newSubscriptionState,
            contentGenre = author.roles.map { it.value },
            contentId = author.uuid,
            contentTitle = author.name,
            pageId = page_id.PersonScreen,
            actionType = action
        )
    }

    fun trackPersonScreenDisplayed(author: Author) {
        // Same guard as the other screen events: only subscribed authors are reported.
        val status = author.meta?.pushSubscription as? PushSubscription.Subscribed ?: return
        val subscriptionState = subscriptionState(status)
        analytics.reportUnsubscribeButtonTapped(
            subscriptionState = subscriptionState,
            contentGenre = author.roles.map { it.value },
            contentId = author.uuid,
            contentTitle = author.name,
            pageId = page_id.PersonScreen,
        )
    }
}
