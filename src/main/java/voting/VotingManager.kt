/*
 * Keeps one voting processor per key, creating it on first request and refreshing its last access
 * time on every request. A background coroutine forwards each message from the receiver to every
 * current processor. A second loop wakes every minute and closes processors idle for more than
 * five minutes. All work runs in one scope, and close() cancels it after clearing the records and
 * stopping the receiver. close() also runs when the profile is removed, and awaitVotingProcessor
 * throws after that.
 */
package voting

import kotlinx.coroutines.delay
import app.common.TimeProvider
import app.duration.Duration2
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VotingManager @Inject constructor(
    private val clock: TimeProvider,
    private val messagesReceiver: MessagesReceiver,
    private val votingFactory: VotingProcessorFactory,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    dispatchers: CoroutineDispatchers
) : Closeable {

    /**
     * The scope's own Job lets close() cancel the dispatch loop, the expiry loop and any pending
     * awaits together.
     */
    private val scope = CoroutineScope(dispatchers.default + Job())

    private val records = ConcurrentHashMap<String, VotingProcessorRecord>()

    private fun createRecord(sender: String) = VotingProcessorRecord(
        votingFactory.createProcessor(sender, scope),
        clock.wallTimeMillis()
    )

    private fun getOrCreateProcessor(key: String): VotingProcessor {
        // Starts the receiver on every lookup, so message flow resumes on demand.
        messagesReceiver.start()
        return records.getOrPut(key) { createRecord(key) }
            .also { it.lastAccessTimeMs = clock.wallTimeMillis() }.processor
    }

    // Closes and drops processors that have not been accessed within the idle timeout.
    private fun expireIdleRecords() {
        val time = clock.wallTimeMillis()
        // Closing happens inside the removal predicate, so each expired processor is closed just
        // as it leaves the map.
        records.entries.removeAll { (_, record) ->
            isExpired(time - record.lastAccessTimeMs).also { expired ->
                if (expired) {
                    record.processor.close()
                }
            }
        }
    }

    /**
     * Strictly greater: with a one-minute check interval, a processor can stay idle for up to
     * about six minutes before it is dropped.
     */
    private fun isExpired(idleTime: Long) =
        idleTime > Duration2.millisPart(idleTimeoutMs)

    // Forwards every received voting message to all live processors.
    private fun startDispatch(): Job = scope.launch {
        // Runs until the message source ends or the scope is cancelled.
        for (msg in messagesReceiver.messages) {
            records.values.forEach { record -> record.processor.onMessage(msg) }
        }
    }

    private fun startExpiryLoop(): Job = scope.launch {
        while (true) {
            delay(checkIntervalMs)
            expireIdleRecords()
        }
    }

    private fun registerCloseOnProfileRemoved(): Job = scope.launch {
        profileRemovedDispatcher.register { close() }
    }

    override fun close() {
        records.clear()
        messagesReceiver.stop()
        scope.cancel()
    }

    suspend fun awaitVotingProcessor(key: String) =
        if (!scope.isActive) {
            throw IllegalStateException("VotingManager is closed -  seems profile had been removed")
        } else {
            // Running in the manager's scope means close() also cancels a caller that is waiting
            // here.
            withContext(scope.coroutineContext) {
                getOrCreateProcessor(key).awaitElection()
            }
        }

    private data class VotingProcessorRecord(
        val processor: VotingProcessor,
        var lastAccessTimeMs: Long
    )

    companion object {
        private val checkIntervalMs = Duration2.millisOf(minutes = 1)

        private val idleTimeoutMs = Duration2.millisOf(minutes = 5)
    }

    /**
     * All three coroutines start during construction, on the default dispatcher.
     */
    init {
        registerCloseOnProfileRemoved()
        startExpiryLoop()
        startDispatch()
    }
}
