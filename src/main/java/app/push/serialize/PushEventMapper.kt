/*
 * Turns push subscription actions, pending actions and subscription states into string-keyed maps,
 * each with a "type" entry naming the case. State maps add an "action" entry holding the nested
 * pending-action map. No when has an else branch, so a new subtype fails to compile until it is
 * mapped.
 */
package app.push.serialize

import app.push.subscription.SubscriptionAction
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState

/**
 * Type strings do not always match the class names: Unsubscribe reports "Unsubscribed" and
 * LoginAction reports "Authorize".
 */
fun SubscriptionAction.toMap(): Map<String, String> = when (this) {
    is SubscriptionAction.Unsubscribe -> mapOf("type" to "Unsubscribed")
    is SubscriptionAction.DeviceIdentifierUpdate -> mapOf("type" to "DeviceIdentifierUpdate")
    is SubscriptionAction.Subscribed -> mapOf("type" to "Subscribed")
    is SubscriptionAction.LoginAction -> mapOf("type" to "Authorize")
    is SubscriptionAction.PushTokenUpdate -> mapOf("type" to "PushTokenUpdate")
}

/**
 * Gives the nested map that stateToMap puts under "action".
 */
fun PendingAction.actionToMap(): Map<String, String> = when (this) {
    is PendingAction.Subscribe -> mapOf("type" to "Subscribe")
    is PendingAction.Unsubscribe -> mapOf("type" to "Unsubscribe")
}

// A missing pending action is reported as the string "null".
fun PushSubscriptionState.stateToMap(): Map<String, Any?> = when (this) {
    is PushSubscriptionState.Subscribed -> mapOf(
        "type" to "Subscribed",
        "action" to (pendingAction?.actionToMap() ?: "null"),
    )

    is PushSubscriptionState.Unsubscribed -> mapOf(
        "type" to "Unsubscribed",
        "action" to (pendingAction?.actionToMap() ?: "null"),
    )
}
