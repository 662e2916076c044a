/*
 * Keeps one repeating server subscription for user-status messages that covers every guid callers
 * have subscribed to, and tracks the nearest status expiry. Each GuidSubscription adds or removes
 * itself from a shared list and calls refreshSubscription, which replaces the current
 * UserStatusCall through restartDebounce only when the guid set changes. A UserStatusCall builds
 * requests for a fixed guid set, waiting in a coroutine first while mutedUntil lies ahead. Its
 * responses update server time, feed applyUserStatus and reach the repository. Error responses
 * extend mutedUntil, and a timer on logicHandler restarts the subscription when the earliest
 * pending status deadline passes.
 */
package app.statuses

import android.os.Handler
import app.alice.encoding.RepetitiveCallFactory
import app.assertions.Assertions
import app.chat.admins.ServerClock
import app.common.AtomicReferenceDelegate
import app.common.TimeProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable as Cancelable
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import com.yandex.messaging.domain.statuses.StatusRepository
import com.yandex.messaging.internal.net.SubscriptionHandler
import com.yandex.messaging.profile.ProfileCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UserStatusSubscriptionManager @Inject constructor(
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val userStatusRepository: StatusRepository,
    private val logger: Logger2,
    private val profileScope: ProfileCoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val clock: TimeProvider,
    private val userStatusReporter: UserStatusReporter,
    @Named("messenger_logic") private val logicHandler: Handler,
    private val serverTimeController: ServerClock,
) {

    companion object {
        /**
         * subscribe reports the count once it reaches 45, which is 90% of this limit, and evicts
         * the oldest subscription at 50.
         */
        private const val MAX_SUBSCRIPTIONS = 50
    }

    /**
     * Wall-clock milliseconds before which a new UserStatusCall waits instead of starting at once;
     * every assignment goes through max, so it only ever rises.
     */
    private var mutedUntil = 0L
    /**
     * Runnable currently posted on logicHandler for the pending deadline, kept so it can be
     * removed when it is replaced or cleared.
     */
    private var removeCallback: Runnable? = null

    private val userStatusCallDelegate = CallDelegate()
    private var userStatusCall: Cancelable? by userStatusCallDelegate

    /**
     * Kept in creation order, so first() is the oldest entry; one guid may appear in several
     * entries.
     */
    private val subscriptions = ArrayList<GuidSubscription>()

    /*
    Upon receipt of a status update with a deadline, its guid is saved into `pendingGuid`
    and the time left until the deadline into `statusTimeout`.
    When the timeout expires the subscription is restarted and the pending state is cleared.
    */
    private var statusTimeout: Duration = Duration.INFINITE
    private var pendingGuid: String = ""
    /**
     * Server time when the pending status was recorded; pendingSince plus statusTimeout gives the
     * pending deadline that applyUserStatus compares against.
     */
    private var pendingSince = 0L

    /**
     * Drops the timer and pending state only for the tracked guid, and unlike clearPendingStatus
     * it does not restart the subscription.
     */
    fun clearStatus(guid: String) {
        if (guid == pendingGuid) {
            removeCallback?.let(logicHandler::removeCallbacks)
            removeCallback = null
            statusTimeout = Duration.INFINITE
            pendingGuid = ""
        }
    }

    /**
     * Compares incoming message deadline with current server time
     * Updates pending status if discrepancy does not exceed [statusTimeout]
     * Clears pending state upon deadline arrival
     *
     */
    fun applyUserStatus(userStatus: UserStatusMessage, guid: String, messageTimestampMicros: Long) {
        val messageTimestamp = messageTimestampMicros.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds
        val deadline = messageTimestamp + userStatus.duration.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val currentServerTime = serverTimeController.serverTime
        val timeout = deadline - currentServerTime

        // timeout + (currentServerTime - pendingSince) equals deadline - pendingSince, so only a
        // status expiring before the tracked deadline is accepted. For example, pendingSince 1000
        // with statusTimeout 5000 means a deadline of 6000; a status arriving at 3000 with
        // deadline 5000 gives 2000 + 2000 = 4000 < 5000 and is accepted. While statusTimeout is
        // infinite, inWholeMilliseconds is Long.MAX_VALUE, so any future deadline qualifies.
        if (currentServerTime < deadline &&
            timeout + (currentServerTime - pendingSince) < statusTimeout.inWholeMilliseconds &&
            userStatus.duration != 0
        ) {
            // A repeated status for the guid already tracked leaves its timer and deadline
            // untouched.
            if (guid != pendingGuid) {
                // Only one timer is kept: the previous runnable is removed before the new one is
                // posted for timeout milliseconds.
                removeCallback?.let(logicHandler::removeCallbacks)
                removeCallback = null
                val removeCallback =
                    Runnable {
                        clearPendingStatus()
                    }
                pendingGuid = guid
                statusTimeout = timeout.toDuration(DurationUnit.MILLISECONDS)
                pendingSince = currentServerTime
                logicHandler.postDelayed(removeCallback, timeout)
                this.removeCallback = removeCallback
            }
        }
    }

    /**
     * Runs on logicHandler at the deadline. It restarts the call through restartDebounce if any
     * guid is subscribed, then resets the deadline so the next status can start a new timer.
     */
    private fun clearPendingStatus() {
        if (getSubscribedGuids().isNotEmpty()) {
            restartDebounce()
        }
        statusTimeout = Duration.INFINITE
        pendingGuid = ""
    }

    fun subscribe(guid: String): Cancelable {
        dispatchers.assertPossiblePerformanceBottleneck()
        // 0.9 * 50 is 45.0, so reporting starts once 45 subscriptions exist and repeats on every
        // later subscribe.
        if (subscriptions.size >= 0.9 * MAX_SUBSCRIPTIONS) {
            userStatusReporter.reportSubscriptionLimit(subscriptions.size)
        }
        // At the limit the oldest subscription is cancelled before the new one is added;
        // cancelling removes it from the list and refreshes the call.
        if (subscriptions.size >= MAX_SUBSCRIPTIONS) {
            if (!Assertions.isSuppressed()) {
                Assertions.fail("the number of status subscriptions should not exceed $MAX_SUBSCRIPTIONS")
            }
            subscriptions.first().cancel()
        }
        logger.log("subscribe on $guid")
        // The constructor registers the subscription and refreshes the call, so the returned
        // object is already active.
        return GuidSubscription(guid)
    }

    /**
     * Called for error responses that carry a retry delay. mutedUntil is only extended: a 30 s
     * retry at wall time 10000 ms raises it to at least 40000, and the restarted call waits until
     * then.
     */
    private fun stopSubscriptionsFor(seconds: Long) {
        logger.log("stop subscriptions for next $seconds seconds")
        mutedUntil = max(mutedUntil, clock.wallTimeMillis() + TimeUnit.SECONDS.toMillis(seconds))
        restartDebounce()
    }

    /**
     * A set, so duplicate subscriptions send their guid once and keep it subscribed until each of
     * them is cancelled.
     */
    private fun getSubscribedGuids() = subscriptions.map { it.guid }.toSet()

    /**
     * Create new UserStatusCall subscribed on current guid list
     * mute notify for this period
     */
    private fun restartDebounce() {
        // Assigning through the delegate replaces the held call. While muted, the new call is
        // delayed by the remaining mute time but by at least 1000 ms: 5000 ms left gives 5000, and
        // 200 ms left gives 1000.
        userStatusCall = if (clock.wallTimeMillis() < mutedUntil) {
            val delay = max(mutedUntil - clock.wallTimeMillis(), 1000L)
            UserStatusCall(getSubscribedGuids(), delay)
        } else {
            UserStatusCall(getSubscribedGuids())
        }
        // Each restart mutes for at least one more second, so a second guid change within that
        // second is debounced rather than started immediately.
        mutedUntil = max(mutedUntil, clock.wallTimeMillis() + 1000)
    }

    private fun refreshSubscription() {
        dispatchers.assertPossiblePerformanceBottleneck()

        // With no guids the call is dropped rather than sent with an empty list.
        if (getSubscribedGuids().isEmpty()) {
            logger.log("stop status subscription, no subscribed guids")
            userStatusCall = null
            return
        }

        // Compares against the guids of the call actually held, so adding a duplicate guid, or
        // cancelling one of several subscriptions for it, restarts nothing.
        val currentGuids = (userStatusCall as UserStatusCall?)?.guids ?: emptySet()
        if (currentGuids != getSubscribedGuids()) {
            logger.log("updated subscribed guids $currentGuids => ${getSubscribedGuids()}")
            restartDebounce()
        }
    }

    private inner class UserStatusCall(
        private val subscribedGuids: Set<String>,
        private val debounceDelay: Long = 0,
    ) : Cancelable {

        val guids: Set<String> get() = subscribedGuids

        /**
         * Snapshot taken once, so every request from this call uses the same guids and a changed
         * set needs a new UserStatusCall.
         */
        private val guidsArray = subscribedGuids.toTypedArray()
        private val cancellableHolder = CallDelegate()
        private val debounceJobHolder = AtomicReferenceDelegate()
        private var cancellable: Cancelable? by cancellableHolder
        private var debounceJob: Job? by debounceJobHolder

        init {
            if (debounceDelay != 0L) { // debounce only while subscriptions are muted
                logger.log("debounce started. Query with guids $subscribedGuids debounced by $debounceDelay mills")
                // After the delay the coroutine schedules the call and mutes for one more second,
                // matching what restartDebounce does for calls that start immediately.
                debounceJob = profileScope.launch {
                    delay(debounceDelay)
                    logger.log("debounce ended")
                    cancellable = scheduleStatusCall()
                    mutedUntil = max(mutedUntil, clock.wallTimeMillis() + 1000)
                }

            } else {
                cancellable = scheduleStatusCall()
            }
        }

        /**
         * The 55-second period passed to the factory is shorter than the 60-second ttlMcs set on
         * each request.
         */
        private fun scheduleStatusCall() = repetitiveCallFactory.schedule(
            55L,
            TimeUnit.SECONDS,
            object : SubscriptionHandler() {
                override fun onSuccess(response: SubscriptionResponse) {
                    // Server time is updated before messages are processed, so applyUserStatus
                    // measures deadlines against this response's time.
                    response.currentTime?.toDuration(DurationUnit.MICROSECONDS)?.inWholeMilliseconds
                    ?.let { serverTimeController.serverTime = it }
                    // Messages without a user status payload are skipped; for the rest, the
                    // sender's userId serves as the guid for both deadline tracking and storage.
                    response.lastMessages?.forEach { message ->
                        val status = message.clientMessage?.userStatusMessage ?: return@forEach
                        val userId = message.serverMessageInfo.from.userId
                        applyUserStatus(status, userId, message.serverMessageInfo.timestamp)
                        logger.log("subscription response, update status: $status")
                        userStatusRepository.saveStatus(
                            userId,
                            status,
                            message.serverMessageInfo.timestamp
                        )
                    }
                }

                override fun create(appVersion: Int, attemptNo: Int): SubscriptionRequest {
                    logger.log("build request with guids ${guids}, attemptNo = $attemptNo")
                    val request = SubscriptionRequest()
                    request.ttlMcs = TimeUnit.SECONDS.toMicros(60L)
                    request.toGuids = guidsArray
                    request.messageBodyTypes = arrayOf(26)
                    // attemptNo > 0 is true for every attempt after the first.
                    request.commonFields = CommonRequestFields(attemptNo > 0, appVersion)
                    return request
                }

                override fun handleResponse(response: SubscriptionResponse): Int {
                    // An error response mutes subscriptions for retryAfter seconds and starts a
                    // replacement call through stopSubscriptionsFor; all other responses get the
                    // base handling.
                    return response.errorInfo?.let {
                        stopSubscriptionsFor(it.retryAfter)
                        2
                    } ?: super.handleResponse(response)
                }
            }
        )

        /**
         * Both holders are cleared because either may be set, depending on whether the debounce
         * delay has finished.
         */
        override fun cancel() {
            logger.log("cancelled UserStatusCall with guids $subscribedGuids")
            cancellable = null
            debounceJob = null
        }
    }

    private inner class GuidSubscription(val guid: String) : Cancelable {

        /**
         * Registration happens in the constructor, so creating an instance immediately changes the
         * subscribed set.
         */
        init {
            subscriptions.add(this)
            refreshSubscription()
        }

        override fun cancel() {
            // Not a data class, so remove matches this exact instance and leaves other
            // subscriptions for the same guid in place.
            subscriptions.remove(this)
            refreshSubscription()
        }
    }
}
