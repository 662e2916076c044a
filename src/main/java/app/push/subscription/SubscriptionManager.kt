/*
 * Reacts to login and logout by setting the pending action on a push subscription state and
 * returning the result. Login reads the device uuid, device id and FCM token from SessionManager
 * flows once each with first(). It then builds a Subscribe for the new passport uid and applies it
 * to an unsubscribed state or over a pending unsubscribe. Logout queues an unsubscribe or clears
 * the pending action.
 */
package app.push.subscription

import app.push.subscription.SubscriptionAction.LoginAction
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class SubscriptionManager @Inject constructor(
    private val sessionManager: SessionManager,
) {

    suspend fun onAction(state: PushSubscriptionState, action: LoginAction): PushSubscriptionState {
        return when (action) {
            is LoginAction.Login -> onLoginAction(state, action)
            is LoginAction.Logout -> onLogoutAction(state)
        }
    }

    private suspend fun onLoginAction(
        state: PushSubscriptionState,
        action: LoginAction.Login,
    ): PushSubscriptionState {
        Logger.d("XivaSubscriptionManager") { "onLoginAction" }
        // If any of the three values is still missing, login returns the state untouched, so a
        // Subscribe is never built with a null field.
        val deviceIdentifier = sessionManager.uuidFlow.first() ?: return state
        val metricaDeviceId = sessionManager.deviceIdFlow.first() ?: return state
        val pushToken = sessionManager.pushTokensFlow.first()?.fcm ?: return state

        Logger.d("XivaSubscriptionManager") { "onLoginAction" }

        val pendingAction = PendingAction.Subscribe(
            passportUid = action.puid,
            metricaUuid = deviceIdentifier,
            metricaDeviceId = metricaDeviceId,
            pushToken = pushToken,
        )

        return when (state) {
            is PushSubscriptionState.Subscribed -> {
                // A subscribed state with a pending Subscribe, or with none, is returned
                // unchanged. Only a pending Unsubscribe is overridden.
                when (state.pendingAction) {
                    is PendingAction.Unsubscribe -> {
                        Logger.d("XivaSubscriptionManager") {
                            "onLoginAction: " +
                                    "PushSubscription.PendingAction.Unsubscribe"
                        }

                        // When the same puid logs back in, the fresh auth token is stored as well.
                        // For a different puid, the stored auth token and passport uid stay, and
                        // only the Subscribe carries the new puid.
                        if (state.passportUid == action.puid) {
                            state.copy(authToken = action.authToken, pendingAction = pendingAction)
                        } else {
                            state.copy(pendingAction = pendingAction)
                        }
                    }
                    else -> state
                }
            }
            is PushSubscriptionState.Unsubscribed -> {
                Logger.d("XivaSubscriptionManager") {
                    "onLoginAction: " +
                            "PushSubscription.State.Unsubscribed"
                }

                state.withPendingAction(pendingAction)
            }
        }
    }

    private fun onLogoutAction(
        state: PushSubscriptionState,
    ): PushSubscriptionState {
        Logger.d("XivaSubscriptionManager") { "onLogoutAction" }

        val pendingAction = PendingAction.Unsubscribe
        // A subscribed state always gets Unsubscribe, replacing any pending Subscribe. An
        // unsubscribed state has nothing to undo, so its pending action is cleared.
        return when (state) {
            is PushSubscriptionState.Subscribed -> {
                state.copy(pendingAction = pendingAction)
            }
            is PushSubscriptionState.Unsubscribed -> {
                state.withPendingAction(null)
            }
        }
    }

    companion object
}
