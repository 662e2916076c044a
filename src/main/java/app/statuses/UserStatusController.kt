/*
 * Gates status changes behind two feature toggles and links the status repository with the
 * subscription manager. Own status is written through setUserStatus or removeStatus, and both
 * return an empty Cancellable when a toggle or a mismatch blocks the call. Mirrored statuses are
 * applied to subscriptions and then saved to the repository. observeStatus wraps a subscription
 * plus repository updates in a Flow, and cancelling that flow clears the subscription.
 */
package app.statuses

import app.config.parsing.LegacyFlagExperiment
import app.config.parsing.SuperFlagExperiment
import app.factories.CoroutineDispatchers
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.StatusRepository
import com.yandex.messaging.domain.statuses.UserStatus
import dagger.Lazy
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UserStatusController @Inject constructor(
    private val userStatusSubscriptionManager: UserStatusSubscriptionManager,
    private val userStatusRepository: StatusRepository,
    private val dispatchers: CoroutineDispatchers,
    private val logger: Logger2,
    private val statusesToggle: Lazy<LegacyFlagExperiment>,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>
) {
    fun setUserStatus(statusData: ChangeStatusData, onComplete: (Boolean) -> Unit): Cancellable {
        // The legacy toggle blocks every status change, while the custom-status toggle blocks only
        // requests that carry a custom status, so plain availability changes still pass.
        if (!statusesToggle.get().isEnabled()) {
            return Cancellable.empty()
        }
        if (!customStatusesFeatureToggle.get().isEnabled() && statusData.customStatus != null) {
            return Cancellable.empty()
        }
        return userStatusRepository.setStatus(statusData, onComplete)
    }
    fun handleMirroredStatus(guid: String, userStatusMessage: UserStatusMessage, timestamp: Long) {
        if (!statusesToggle.get().isEnabled()) return
        logger.log("Handle user status from mirror: $userStatusMessage")
        // Subscriptions get the mirrored status first, then the repository stores it with the same
        // timestamp.
        userStatusSubscriptionManager.applyUserStatus(userStatusMessage, guid, timestamp)
        userStatusRepository.saveStatus(guid, userStatusMessage, timestamp)
    }
    fun removeStatus(statusForRemove: CustomStatus): Cancellable {
        if (!customStatusesFeatureToggle.get().isEnabled()) {
            return Cancellable.empty()
        }
        val currentStatus = getCurrentStatus()?.customStatus
        // Removal proceeds only when the given status equals the own status's custom status. It
        // resets to Default availability with zero duration and no custom status, and the
        // completion result is ignored.
        if (currentStatus == null || statusForRemove != currentStatus) {
            return Cancellable.empty()
        }
        val data = ChangeStatusData(StatusAvailability.Default, Duration.ZERO, null)
        return userStatusRepository.setStatus(data, { it -> Unit })
    }
    fun getCurrentStatus(): UserStatus? {
        return userStatusRepository.getOwnStatus()
    }
    fun observeStatus(guid: String): Flow<UserStatus> {
        return callbackFlow {
            val subscription = userStatusSubscriptionManager.subscribe(guid)
            // The subscription starts when collection starts. Each non-null repository emission is
            // forwarded with trySend, which does not suspend and fails instead when the channel
            // buffer is full.
            val job = userStatusRepository.observeStatus(guid).filterNotNull().onEach {
                logger.log("emitted new status $it for guid $guid")
                trySend(it)
            }
                .launchIn(this)
            // Keeps the producer alive until the collector stops, then clears the guid's status
            // and cancels both the subscription and the forwarding job.
            awaitClose {
                cancelSubscription(guid, subscription, job)
            }
        }
            .flowOn(dispatchers.background())
    }
    private fun cancelSubscription(guid: String, subscription: Cancellable, job: Job) {
        userStatusSubscriptionManager.clearStatus(guid)
        subscription.cancel()
        job.cancel()
    }
}
