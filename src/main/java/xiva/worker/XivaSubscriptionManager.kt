/*
 * Decides what to do for a Subscribed push-subscription state according to its pending action, and
 * delegates the actual request to WorkerResultHelper. process dispatches on the action: a
 * Subscribe action is compared with the stored subscription by passport uid and metrica uuid,
 * while an Unsubscribe action removes the stored subscription. Wherever an unsubscribe is needed,
 * an available auth token selects the direct unsubscribe call. A missing token falls back to
 * scheduleUnsubscribe, which needs only the push token and uuid.
 */
package xiva.worker

import androidx.work.ListenableWorker.Result
import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject

class XivaSubscriptionManager @Inject constructor(
    private val xivaWorkerResultHelper: WorkerResultHelper,
) {

    private suspend fun processSubscribedState(
        subscribed: PushSubscriptionState.Subscribed,
        pendingAction: PendingAction.Subscribe,
        authToken: String?
    ): Result {
        return when {
            // Another passport account: the existing subscription is dropped
            subscribed.passportUid != pendingAction.passportUid -> {
                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(
                        Logger.Priority.DEBUG,
                        TAG,
                        "processSubscribedState: PushSubscription.PendingAction.Subscribe",
                        null
                    )
                }
                resubscribe(authToken, subscribed)
            }
            // Same account but a different uuid: only the old subscription is removed in this run.
            // With no token this case falls through to the else branch.
            subscribed.metricaUuid != pendingAction.metricaUuid && authToken != null -> {
                xivaWorkerResultHelper.unsubscribe(
                    passportUid = subscribed.passportUid,
                    authToken = authToken,
                    metricaUuid = subscribed.metricaUuid
                )
            }
            // Same account and same uuid: the subscribe request is repeated with the pending
            // action's device id and push token, using the stored auth token.
            subscribed.metricaUuid == pendingAction.metricaUuid && authToken != null -> {
                xivaWorkerResultHelper.subscribe(
                    passportUid = pendingAction.passportUid,
                    passportToken = authToken,
                    subscriptionId = pendingAction.metricaUuid,
                    deviceToken = pendingAction.metricaDeviceId,
                    platform = pendingAction.pushToken
                )
            }
            else -> {
                // Reached only when the passport uids match and the token is null, so nothing is
                // sent and the work succeeds.
                Result.success()
            }
        }
    }

    /**
     * Unsubscribe path used when the passport changes. Unlike the uuid branch, it still proceeds
     * without a token by way of scheduleUnsubscribe.
     */
    private suspend fun resubscribe(
        authToken: String?,
        subscribed: PushSubscriptionState.Subscribed
    ) = if (authToken != null) {
        xivaWorkerResultHelper.unsubscribe(
            passportUid = subscribed.passportUid,
            authToken = authToken,
            metricaUuid = subscribed.metricaUuid
        )
    } else {
        xivaWorkerResultHelper.scheduleUnsubscribe(
            subscribed.pushToken,
            subscribed.metricaUuid
        )
    }

    private suspend fun handleUnsubscribeAction(
        authToken: String?,
        subscribed: PushSubscriptionState.Subscribed
    ): Result {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "processSubscribedState: PushSubscription.PendingAction.Unsubscribe",
                null
            )
        }

        return if (authToken != null) {
            xivaWorkerResultHelper.unsubscribe(
                passportUid = subscribed.passportUid,
                authToken = authToken,
                metricaUuid = subscribed.metricaUuid
            )
        } else {
            xivaWorkerResultHelper.scheduleUnsubscribe(
                subscribed.pushToken,
                subscribed.metricaUuid
            )
        }
    }

    suspend fun process(subscribed: PushSubscriptionState.Subscribed): Result {
        val authToken = subscribed.authToken
        return when (val pendingAction = subscribed.pendingAction) {
            is PendingAction.Subscribe -> processSubscribedState(subscribed, pendingAction, authToken)
            is PendingAction.Unsubscribe -> handleUnsubscribeAction(authToken, subscribed)
            // No pending action means there is nothing to synchronise.
            null -> Result.success()
        }
    }

    companion object {
        private const val TAG = "XivaSubscriptionManager"
    }
}
