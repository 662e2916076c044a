/*
 * Runs the network calls behind push subscription work and maps their outcomes to WorkManager
 * results. Each public method wraps a repository call plus the matching state update on the push
 * subscription manager inside runCatching, so local state is recorded only after the request
 * returns without throwing. Failures become success, retry or failure, and retry is chosen only
 * while the manager reports its sync limit not yet reached, which bounds how often WorkManager
 * reruns the job.
 */
package xiva.worker

import androidx.work.ListenableWorker.Result
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.XivaRepositoryImpl
import com.lanvivan.core.data.utils.XivaErrorHandler
import javax.inject.Inject
import app.push3.PushToken
import app.push.serialize.XivaSubscriptionManager as PushSubscriptionManager

class WorkerResultHelper @Inject constructor(
    private val pushSubscriptionManager: PushSubscriptionManager,
    private val xivaApiRepository: XivaRepositoryImpl,
) {
    /**
     * Shared failure mapping for both unsubscribe paths. A WrappedException is treated as the
     * subscription being gone, so local state is cleared and the work succeeds. Other errors retry
     * until the sync limit is hit, then fail.
     */
    private fun handleUnsubscribeError(throwable: Throwable): Result {
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, TAG, "onUnsubscribeError: $throwable", null)
        }
        return when {
            throwable is XivaErrorHandler.WrappedException -> {
                pushSubscriptionManager.onUnsubscribed()
                Result.success()
            }
            !pushSubscriptionManager.isSyncLimitReached() -> {
                Result.retry()
            }
            else -> Result.failure()
        }
    }

    /**
     * The entity returned by the repository becomes the subscription id passed to onSubscribed,
     * together with the credentials and token used for the request.
     */
    suspend fun subscribe(
        passportUid: Long,
        passportToken: String,
        subscriptionId: String,
        deviceToken: String,
        platform: PushToken
    ): Result {
        return runCatching {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "subscribe", null)
            }
            val subscribeEntity = xivaApiRepository.subscribe(
                userId = passportUid,
                deviceId = subscriptionId,
                userKey = deviceToken,
                pushToken = platform,
                accessToken = passportToken
            )
            pushSubscriptionManager.onSubscribed(
                subscriptionId = subscribeEntity,
                puid = passportUid,
                authToken = passportToken,
                uuid = subscriptionId,
                deviceId = deviceToken,
                pushToken = platform
            )
        }
            .fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = { throwable ->
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "subscribe: $throwable", null)
                    }
                    when {
                        // Unlike the unsubscribe mapping, only a WrappedException is retried here,
                        // and only below the sync limit; any other error fails the work at once.
                        throwable is XivaErrorHandler.WrappedException && !pushSubscriptionManager.isSyncLimitReached() -> Result.retry()
                        else -> Result.failure()
                    }
                }
            )
    }

    suspend fun scheduleUnsubscribe(
        pushToken: PushToken,
        metricaUuid: String
    ): Result {
        return runCatching {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "scheduleUnsubscribe", null)
            }
            xivaApiRepository.scheduleUnsubscribe(
                pushToken = metricaUuid,
                platform = pushToken.platform
            )
            // Runs only if scheduleUnsubscribe returned normally; if it throws,
            // handleUnsubscribeError decides whether local state is cleared.
            pushSubscriptionManager.onUnsubscribed()
        }
            .fold(
                onSuccess = { Result.success() },
                onFailure = { throwable -> handleUnsubscribeError(throwable) },
            )
    }

    /**
     * Used when an auth token is available; the token and passport uid authorise removal of the
     * subscription identified by metricaUuid.
     */
    suspend fun unsubscribe(
        passportUid: Long,
        authToken: String,
        metricaUuid: String
    ): Result {
        return runCatching {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "unsubscribe", null)
            }
            xivaApiRepository.unsubscribe(
                userId = passportUid,
                accessToken = authToken,
                subscription = metricaUuid
            )
            pushSubscriptionManager.onUnsubscribed()
        }
            .fold(
                onSuccess = { Result.success() },
                onFailure = { throwable -> handleUnsubscribeError(throwable) },
            )
    }

    companion object {
        private const val TAG = "WorkerResultHelper"
    }
}
