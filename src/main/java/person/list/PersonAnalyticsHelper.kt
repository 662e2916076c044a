/*
 * Turns an author's push subscription into analytics enum values and sends person-screen events
 * through the injected EvgenAnalytics. subscriptionState maps a PushSubscription to NotSubscribed,
 * SubscribedPushOn or SubscribedPushOff, and each author event method uses it. Each of those
 * methods also attaches the author's roles, uuid and name and the PersonScreen page id. They
 * return early without sending anything when the author's meta or subscription is absent, and two
 * of them also skip unsubscribed authors. The class keeps no state of its own, so its calls may
 * come in any order.
 */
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
     * Picks the action sent with a subscribe-button tap: an unsubscribed author gives Subscribe,
     * and any subscribed author gives ChangeSubscriptionState.
     */
    private fun buttonAction(subscription: PushSubscription) = when (subscription) {
        is PushSubscription.Subscribed -> {
            // Both push states map to the same button action.
            when (!subscription.push.muted) {
                true -> EvgenAnalytics.PersonScreenButtonAction.ChangeSubscriptionState
                false -> EvgenAnalytics.PersonScreenButtonAction.ChangeSubscriptionState
            }
        }
        PushSubscription.Unsubscribed -> {
            EvgenAnalytics.PersonScreenButtonAction.Subscribe
        }
    }

    /**
     * Reads the current muted flag, so an unmuted push maps to PushAvailabilityOn and muted = true
     * maps to PushAvailabilityOff.
     */
    fun subscriptionAction(status: PushSubscription.Subscribed) = when {
        !status.push.muted -> EvgenAnalytics.PersonSubscriptionAction.PushAvailabilityOn
        else -> EvgenAnalytics.PersonSubscriptionAction.PushAvailabilityOff
    }

    /**
     * The three-way mapping shared by the events below: Unsubscribed gives NotSubscribed, and a
     * Subscribed status splits on push.muted, for example muted = false gives SubscribedPushOn.
     */
    fun subscriptionState(subscriptionStatus: PushSubscription) = when (subscriptionStatus) {
        is PushSubscription.Subscribed -> when (subscriptionStatus.push.muted) {
            true -> EvgenAnalytics.PersonSubscriptionState.SubscribedPushOff
            false -> EvgenAnalytics.PersonSubscriptionState.SubscribedPushOn
        }
        PushSubscription.Unsubscribed -> EvgenAnalytics.PersonSubscriptionState.NotSubscribed
    }

    /**
     * Navigation event from the person screen to app settings; it needs no author.
     */
    fun onAppSettingsClicked() {
        analytics.trackPersonScreenNavigated(
            pageId = page_id.PersonScreen,
            to = EvgenAnalytics.PersonScreenNavigatedTo.AppSettings,
        )
    }

    fun trackPersonShown(author: Author) {
        // A null meta, a null subscription and Unsubscribed all stop here, because the safe cast
        // yields null in each case.
        val status = author.meta?.pushSubscription as? PushSubscription.Subscribed ?: return
        val subscriptionState = subscriptionState(status)
        // The muted flag is sent twice: raw, and folded into the subscription state.
        analytics.reportPersonPushAvailabilityToggled(
            personSubscriptionState = subscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.PersonScreen,
            muted = status.push.muted,
        )
    }

    fun trackPersonScreenOpened(authorUuid: String) {
        analytics.trackPersonScreenOpened(page_id.PersonScreen, authorUuid)
    }

    /**
     * Pairs with trackPersonScreenOpened: both send the PersonScreen page id and the given uuid,
     * but this one goes through trackPersonScreenShowed.
     */
    fun trackPersonScreenClosed(authorUuid: String) {
        analytics.trackPersonScreenShowed(page_id.PersonScreen, authorUuid)
    }

    fun trackSubscriptionButtonClick(author: Author) {
        // A missing meta or subscription sends no event. Both subscribed and unsubscribed
        // authors are reported, so buttonAction below sees either status.
        val status = author.meta?.pushSubscription ?: return
        val subscriptionState = subscriptionState(status)
        // The state and the button action come from the same status, so an unsubscribed author is
        // sent as NotSubscribed together with Subscribe.
        analytics.trackPersonScreenSubscribeButtonTapped(
            personSubscriptionState = subscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.PersonScreen,
            action = buttonAction(status),
        )
    }

    /**
     * The state sent is the one stored in the author's meta when this is called, and the action
     * and error text pass through unchanged.
     */
    fun trackSubscriptionError(
        author: Author?,
        errorMessage: String,
        action: EvgenAnalytics.PersonSubscriptionAction,
    ) {
        // A null author or a missing subscription drops the error event without logging. Unlike
        // the push toggle and unsubscribe tap events, Unsubscribed is still reported.
        author ?: return
        val subscriptionState = subscriptionState(author.meta?.pushSubscription ?: return)
        analytics.trackPersonScreenErrorRaised(
            personSubscriptionState = subscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.PersonScreen,
            subscriptionAction = action,
            errorInfo = errorMessage,
        )
    }

    fun trackSubscriptionChange(
        author: Author?,
        newSubscription: PushSubscription,
        action: EvgenAnalytics.PersonSubscriptionAction,
    ) {
        author ?: return
        // The previous state comes from the author's meta and the new one from newSubscription, so
        // the author must still hold the old subscription. For example, stored muted = false and
        // new muted = true sends SubscribedPushOn then SubscribedPushOff. If meta was already
        // updated, both states come out equal.
        val oldSubscriptionState = subscriptionState(author.meta?.pushSubscription ?: return)
        val newSubscriptionState = subscriptionState(newSubscription)
        analytics.reportPersonSubscriptionChanged(
            prevPersonSubscriptionState = oldSubscriptionState,
            newPersonSubscriptionState = newSubscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.PersonScreen,
            subscriptionAction = action
        )
    }

    fun trackPersonScreenDisplayed(author: Author) {
        // Same guard as trackPersonShown: only subscribed authors are reported.
        val status = author.meta?.pushSubscription as? PushSubscription.Subscribed ?: return
        val subscriptionState = subscriptionState(status)
        // Only the author fields and the state are sent here, with no action or muted flag.
        analytics.reportUnsubscribeButtonTapped(
            personSubscriptionState = subscriptionState,
            roles = author.roles.map { it.value },
            personUUID = author.uuid,
            name = author.name,
            pageId = page_id.PersonScreen,
        )
    }
}
