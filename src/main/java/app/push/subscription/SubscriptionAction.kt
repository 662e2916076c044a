/*
 * Lists the events a push subscription state reacts to: a confirmed subscription with its ids and
 * token, device identifier and push token changes, login or logout, and an explicit unsubscribe.
 */
package app.push.subscription

import app.device.DeviceIdentifier
import app.push3.PushToken

sealed class SubscriptionAction {

    data class Subscribed(
        val subscriptionId: String,
        val puid: Long,
        val authToken: String,
        val uuid: String,
        val deviceId: String,
        val pushToken: PushToken,
    ) : SubscriptionAction()

    data class DeviceIdentifierUpdate(
        val deviceIdentifier: DeviceIdentifier,
    ) : SubscriptionAction()

    data class PushTokenUpdate(
        val pushToken: PushToken,
    ) : SubscriptionAction()

    /**
     * Grouped so that SubscriptionManager.onAction can handle both login cases in one exhaustive
     * when.
     */
    sealed class LoginAction : SubscriptionAction() {
        data class Login(val puid: Long, val authToken: String) : LoginAction()
        object Logout : LoginAction()
    }

    object Unsubscribe : SubscriptionAction()
}
