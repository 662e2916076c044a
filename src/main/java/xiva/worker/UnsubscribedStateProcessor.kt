/*
 * Turns an Unsubscribed push-subscription state into a WorkManager result. Without a pending
 * action there is nothing to do; otherwise a subscribe request goes through WorkerResultHelper
 * only when the signed-in passport matches the one the pending action names.
 */
package xiva.worker

import androidx.work.ListenableWorker.Result
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PushSubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UnsubscribedStateProcessor @Inject constructor(
    private val sessionManager: SessionManager,
    private val xivaWorkerResultHelper: WorkerResultHelper,
) {

    suspend fun process(
        unsubscribed: PushSubscriptionState.Unsubscribed
    ): Result {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "processUnsubscribedState", null)
        }

        val pendingAction = unsubscribed.pendingAction ?: return Result.success()
        // first() reads the current session once instead of collecting it. A null session, like a
        // different passport uid, makes the work succeed without sending any request.
        val authData = sessionManager.sessionFlow.first()

        return when {
            authData != null && authData.passportUid == pendingAction.passportUid -> {
                xivaWorkerResultHelper.subscribe(
                    passportUid = pendingAction.passportUid,
                    passportToken = authData.passportToken,
                    subscriptionId = pendingAction.metricaUuid,
                    deviceToken = pendingAction.metricaDeviceId,
                    platform = pendingAction.pushToken
                )
            }

            else -> {
                Result.success()
            }
        }
    }

    companion object {
        private const val TAG = "XivaSubscriptionManager"
    }
}
