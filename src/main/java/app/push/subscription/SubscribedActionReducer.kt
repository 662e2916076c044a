/*
 * Folds a confirmed subscription into the state, and the result is always Subscribed with the
 * confirmed ids, token and auth token. What work remains depends on the pending action. One that
 * matches the confirmation on all four fields is cleared as done, while a different one is kept
 * for a later attempt. An Unsubscribed state with nothing pending gets Unsubscribe queued, because
 * the confirmation arrived while no subscription was wanted.
 */
package app.push.subscription

import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject

class SubscribedActionReducer @Inject constructor() {

    fun reduce(state: PushSubscriptionState, subscribedAction: SubscriptionAction.Subscribed): PushSubscriptionState {
        Logger.d(TAG, "onSubscribedAction")

        return when (state) {
            is PushSubscriptionState.Unsubscribed -> applyToPendingState(state, subscribedAction)
            is PushSubscriptionState.Subscribed -> applyToActiveState(state, subscribedAction)
        }
    }

    private fun applyToActiveState(state: PushSubscriptionState.Subscribed, subscribedAction: SubscriptionAction.Subscribed): PushSubscriptionState.Subscribed {
        return state.copy(
            subscriptionId = subscribedAction.subscriptionId,
            passportUid = subscribedAction.puid,
            authToken = subscribedAction.authToken,
            metricaUuid = subscribedAction.uuid,
            metricaDeviceId = subscribedAction.deviceId,
            pushToken = subscribedAction.pushToken,
            pendingAction = state.pendingAction.takeUnless {
                // Only a Subscribe can be cleared here, so a pending Unsubscribe survives the
                // confirmation and stays queued.
                it is PendingAction.Subscribe && subscribedAction.matchesSubscription(it)
            }
        )
    }

    private fun applyToPendingState(state: PushSubscriptionState.Unsubscribed, subscribedAction: SubscriptionAction.Subscribed): PushSubscriptionState.Subscribed {
        val pendingAction = state.pendingAction
        return PushSubscriptionState.Subscribed(
            subscribedAction.subscriptionId,
            subscribedAction.puid,
            subscribedAction.authToken,
            subscribedAction.uuid,
            subscribedAction.deviceId,
            subscribedAction.pushToken,
            when {
                pendingAction == null -> PendingAction.Unsubscribe
                subscribedAction.matchesSubscription(pendingAction) -> null
                else -> pendingAction
            }
        )
    }

    private fun SubscriptionAction.Subscribed.matchesSubscription(pendingAction: PendingAction.Subscribe): Boolean {
        // The subscription id and auth token are not compared, so a confirmation with a new id
        // still counts as a match when uid, uuid, device id and token all agree.
        return puid == pendingAction.passportUid && uuid == pendingAction.metricaUuid && deviceId == pendingAction.metricaDeviceId && pushToken == pendingAction.pushToken
    }

    companion object {
        private const val TAG = "XivaSubscriptionManager"
    }
}
