/*
 * Turns a push token update into the next subscription state by setting or adjusting a pending
 * subscribe request. For an Unsubscribed state it reads the first values of the session, uuid and
 * device id flows from SessionManager, and it builds a Subscribe action only when all three are
 * present. For a Subscribed state it leaves a pending Unsubscribe untouched and swaps the new
 * token into a pending Subscribe. With nothing pending, it queues a resubscribe only if the token
 * differs from the stored one.
 */
package app.push.subscription

import app.push3.PushToken
import auth.SessionManager
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class PushSubscriptionResolver @Inject constructor(
    private val sessionManager: SessionManager
) {
    suspend fun process(state: PushSubscriptionState, action: SubscriptionAction.PushTokenUpdate): PushSubscriptionState {
        val pushToken = action.pushToken

        return when (state) {
            is PushSubscriptionState.Unsubscribed -> resolveSubscription(state, pushToken)
            is PushSubscriptionState.Subscribed -> applyToActiveState(state, pushToken)
        }
    }

    private suspend fun resolvePassportUid(): Long? {
        return sessionManager.sessionFlow.first()?.passportUid
    }

    private suspend fun resolveSubscription(state: PushSubscriptionState.Unsubscribed, pushToken: PushToken): PushSubscriptionState {
        // Any missing identifier clears whatever action was pending, so a state without a session
        // ends with no pending action rather than a stale Subscribe.
        val passportUid = resolvePassportUid() ?: return state.copy(pendingAction = null)
        val metricaUid = sessionManager.uuidFlow.first() ?: return state.copy(pendingAction = null)
        val metricaDeviceId = sessionManager.deviceIdFlow.first() ?: return state.copy(pendingAction = null)

        return state.copy(
            pendingAction = PendingAction.Subscribe(
                passportUid = passportUid,
                metricaUuid = metricaUid,
                metricaDeviceId = metricaDeviceId,
                pushToken = pushToken
            )
        )
    }

    private fun withUpdatedParams(state: PushSubscriptionState.Subscribed, pushToken: PushToken): PushSubscriptionState.Subscribed {
        // Equal tokens return the same instance, so a repeated update creates no work. For
        // example, stored token A with incoming A gives no action, while incoming B gives
        // Subscribe with B and the stored ids.
        if (state.pushToken != pushToken) {
            return state.copy(
                pendingAction = PendingAction.Subscribe(
                    passportUid = state.passportUid,
                    metricaUuid = state.metricaUuid,
                    metricaDeviceId = state.metricaDeviceId,
                    pushToken = pushToken
                )
            )
        }

        return state
    }

    private fun applyToActiveState(state: PushSubscriptionState.Subscribed, pushToken: PushToken): PushSubscriptionState {
        return when (val currentAction = state.pendingAction) {
            is PendingAction.Unsubscribe -> state // Push token is not updated while an unsubscribe is pending
            is PendingAction.Subscribe -> state.copy(pendingAction = currentAction.copy(pushToken = pushToken))
            null -> withUpdatedParams(state, pushToken)
        }
    }
}
