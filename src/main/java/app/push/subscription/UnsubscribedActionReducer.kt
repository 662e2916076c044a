/*
 * Folds an unsubscribe confirmation into the state, and the result is always Unsubscribed. An
 * Unsubscribed state is returned as is. From Subscribed, a pending Subscribe is carried over and a
 * pending Unsubscribe is treated as done and cleared. With nothing pending, a Subscribe rebuilt
 * from the stored uid, uuid, device id and token is queued so the subscription gets restored.
 */
package app.push.subscription

import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject

class UnsubscribedActionReducer @Inject constructor() {

    fun reduce(state: PushSubscriptionState): PushSubscriptionState {
        Logger.d(TAG, "onUnsubscribedAction")

        return when (state) {
            is PushSubscriptionState.Subscribed -> reduceActiveState(state)
            is PushSubscriptionState.Unsubscribed -> state
        }
    }

    private fun reduceActiveState(state: PushSubscriptionState.Subscribed): PushSubscriptionState.Unsubscribed {
        return when (val currentAction = state.pendingAction) {
            is PendingAction.Subscribe -> PushSubscriptionState.Unsubscribed(currentAction)
            is PendingAction.Unsubscribe -> PushSubscriptionState.Unsubscribed()
            null -> createPendingState(state)
        }
    }

    /**
     * The auth token and subscription id are dropped here, because a later confirmation supplies
     * fresh ones.
     */
    private fun createPendingState(state: PushSubscriptionState.Subscribed): PushSubscriptionState.Unsubscribed {
        return PushSubscriptionState.Unsubscribed(
            PendingAction.Subscribe(
                passportUid = state.passportUid,
                metricaUuid = state.metricaUuid,
                metricaDeviceId = state.metricaDeviceId,
                pushToken = state.pushToken
            )
        )
    }

    companion object {
        private const val TAG = "XivaSubscriptionManager"
    }
}
