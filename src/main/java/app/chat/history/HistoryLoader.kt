/*
 * Runs forward loads keyed by a server timestamp and history loads keyed by a message range, each
 * as a child job, and writes every message their loader's flow emits into the cache writer. Each
 * load hands its request to the matching loader and then collects that loader's flow under its own
 * mutex, so collections of one kind never overlap. The collectors record written timestamps and
 * keys, which later calls consult to skip repeats. Jobs are tracked in pendingJobs so cancelAll
 * can stop them and reset that record.
 */
package app.chat.history

import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ReducedMessage
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class HistoryLoader @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val timelineContext: ChatInfoSource,
    private val loadScheduler: MessageRangeLoader,
    private val forwardLoadScheduler: ForwardBatchLoader,
    private val consumer: MessageCacheWriter,
) {
    private val loadMutex = Mutex()
    private val forwardMutex = Mutex()
    private val pendingJobs = ArrayList<Job>()
    private val loadedMessageIds = HashSet<Long>()
    private val requestedKeys = HashSet<BindingModel>()

    /**
     * coroutineScope waits for the launched child, so this call suspends until the load ends; the
     * job stays in pendingJobs only while it runs, being removed on completion, cancellation
     * included.
     */
    suspend fun startForwardLoad(serverSentTs: Long) = coroutineScope {
        launch {
            // Here coroutineContext is the launched child's, so the collector's checks follow that
            // job's cancellation.
            loadForward(coroutineContext, serverSentTs)
        }.also { job ->
            pendingJobs.add(job)
            job.invokeOnCompletion { pendingJobs.remove(job) }
        }
    }

    private suspend fun loadForward(
        context: CoroutineContext,
        serverSentTs: Long
    ) {
        // Only chats in the checked namespace are loaded, and each timestamp once.
        if (!ChatNamespaces.isGroupChatId(timelineContext.chatId) ||
            loadedMessageIds.contains(serverSentTs)) {
            return
        }
        // The range is extended before taking the lock, so a call waiting on the mutex has already
        // added its timestamp.
        loadScheduler.extendRange(serverSentTs)
        loadMutex.lock()
        try {
            // flowOn moves only the upstream production to the background dispatcher; emit still
            // runs in the caller's context.
            loadScheduler.messages()
                .flowOn(dispatchers.background())
                .collect(ForwardMessageCollector(context, this))
        } finally {
            // Released in finally so a failed or cancelled collection does not leave later loads
            // blocked.
            loadMutex.unlock()
        }
    }

    private class RequestMessageCollector(
        private val coroutineContext: CoroutineContext,
        private val loader: HistoryLoader,
    ) : FlowCollector<Pair<BindingModel, ReducedMessage>> {
        override suspend fun emit(value: Pair<BindingModel, ReducedMessage>) {
            // ensureActive throws once the job is cancelled, so no further message is written.
            coroutineContext.ensureActive()
            // Recording the key lets a later call with equal fromId, chatId and toId, for example
            // (5, "c", 9), return early.
            loader.requestedKeys.add(value.first)
            loader.consumer.writeForwardedMessage(value.first, value.second)
        }
    }

    private class ForwardMessageCollector(
        private val coroutineContext: CoroutineContext,
        private val loader: HistoryLoader,
    ) : FlowCollector<ReducedMessage> {
        override suspend fun emit(value: ReducedMessage) {
            coroutineContext.ensureActive()
            // The stored timestamp is what loadForward compares against serverSentTs.
            loader.loadedMessageIds.add(value.timestamp())
            loader.consumer.writeMessage(value)
        }
    }

    suspend fun startHistoryLoad(
        chatId: String,
        fromId: Long,
        toId: Long
    ) = coroutineScope {
        launch {
            loadHistory(coroutineContext, chatId, fromId, toId)
        }.also { job ->
            pendingJobs.add(job)
            job.invokeOnCompletion { pendingJobs.remove(job) }
        }
    }

    private suspend fun loadHistory(
        context: CoroutineContext,
        chatId: String,
        fromId: Long,
        toId: Long,
    ) {
        // The constructor takes fromId, chatId, toId in that order.
        val key = BindingModel(fromId, chatId, toId)
        // Each key is requested only once.
        if (requestedKeys.contains(key)) {
            return
        }
        forwardLoadScheduler.addForwardKey(key)
        forwardMutex.lock()
        try {
            forwardLoadScheduler.messages()
                .flowOn(dispatchers.background())
                .collect(RequestMessageCollector(context, this))
        } finally {
            forwardMutex.unlock()
        }
    }

    /**
     * After this, timestamps and keys seen before load again, since the record of them is emptied.
     */
    fun cancelAll() {
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
        loadedMessageIds.clear()
        requestedKeys.clear()
    }
}
