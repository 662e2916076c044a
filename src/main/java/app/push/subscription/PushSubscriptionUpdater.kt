/*
 * Turns a device identifier change into a new push subscription state and returns an updated copy.
 * For a subscribed state, only the pending action is adjusted. An unsubscribed state is rebuilt
 * from the session's passport uid and push tokens, each read once from SessionManager flows with
 * first().
 */
package app.push.subscription

import app.push.subscription.SubscriptionAction.DeviceIdentifierUpdate
import auth.SessionManager
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class PushSubscriptionUpdater @Inject constructor(
    private val sessionManager: SessionManager,
) {
    suspend fun onDeviceIdentifierUpdate(
        state: PushSubscriptionState,
        action: DeviceIdentifierUpdate,
    ): PushSubscriptionState {
        val uuid = action.deviceIdentifier.metricaUuid
        val deviceId = action.deviceIdentifier.metricaDeviceId
        return when (state) {
            is PushSubscriptionState.Subscribed -> state.applyIdentifiers(uuid, deviceId)
            is PushSubscriptionState.Unsubscribed -> refreshSubscription(state, uuid, deviceId)
        }
    }

    private fun PushSubscriptionState.Subscribed.applyIdentifiers(
        uuid: String,
        deviceId: String,
    ): PushSubscriptionState.Subscribed = when (val action = pendingAction) {
        is PendingAction.Subscribe -> {
            // A queued subscribe keeps its passport uid and push token, and only the two
            // identifiers are replaced, so it is sent with the newest values.
            copy(pendingAction = action.copy(metricaUuid = uuid, metricaDeviceId = deviceId))
        }
        is PendingAction.Unsubscribe -> this
        null -> updateIdentifiers(uuid, deviceId)
    }

    /**
     * New work is queued only on a real change. For example, a stored uuid "u1" and device id "d1"
     * against incoming "u1" and "d2" yields a Subscribe carrying the stored passport uid and push
     * token. Identical values return the same state object.
     */
    private fun PushSubscriptionState.Subscribed.updateIdentifiers(
        metricaUuid: String,
        metricaDeviceId: String,
    ) = if (this.metricaUuid != metricaUuid || this.metricaDeviceId != metricaDeviceId)
        createSubscribeAction(metricaUuid, metricaDeviceId).let { copy(pendingAction = it) }
    else
        this

    private suspend fun refreshSubscription(
        state: PushSubscriptionState.Unsubscribed,
        metricaUuid: String,
        metricaDeviceId: String,
    ): PushSubscriptionState {
        val puid = loadPassportUid()
        // Without a session the pending action is cleared. With a session but no push tokens yet,
        // action stays null, so the pending action is cleared too.
        return puid?.let {
            val pushTokens = sessionManager.pushTokensFlow.first()
            val action =
                pushTokens?.let { tokens ->
                    PendingAction.Subscribe(puid, metricaUuid, metricaDeviceId, tokens.fcm)
                }
            state.withPendingAction(action)
        } ?: state.withPendingAction(null)
    }

    private fun PushSubscriptionState.Subscribed.createSubscribeAction(
        metricaUuid: String,
        metricaDeviceId: String,
    ) = PendingAction.Subscribe(passportUid, metricaUuid, metricaDeviceId, pushToken)

    private suspend fun loadPassportUid(): Long? = sessionManager.sessionFlow.first()?.passportUid
}
