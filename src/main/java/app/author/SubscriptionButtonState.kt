/*
 * Holds what the author subscription button shows; the defaults describe an idle, unsubscribed
 * button with system push allowed.
 */
package app.author

import app.book.model.PushSubscription

data class SubscriptionButtonState(
    val isLoading: Boolean = false,
    val subscriptionStatus: PushSubscription = PushSubscription.Unsubscribed,
    val systemPushSettingEnabled: Boolean = true
)
