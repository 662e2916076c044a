/*
 * Queues forwarded-message keys and, on flush, fetches the messages at each key's exact timestamp
 * in that key's chat. Each fetched message is emitted paired with the key that requested it.
 */
package app.chat.history

import app.duration.Duration2
import com.yandex.messaging.internal.entities.ReducedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ForwardBatchLoader @Inject constructor(
    private val loader: HistoryFetcher
) : BatchLoader<Pair<BindingModel, ReducedMessage>>() {

    override val delay: Duration2 = BATCH_DELAY

    private val pending = ArrayList<BindingModel>()

    override fun hasPending() = pending.isNotEmpty()

    override suspend fun flush(): Flow<Pair<BindingModel, ReducedMessage>> {
        // Copies and clears the queue before the flow is built, so keys added while the flow is
        // collected wait for the next flush.
        val pending = this.pending.toList()
        this.pending.clear()

        return flow {
            for (key in pending) {
                // A single-point range such as 500..500 asks for messages stamped exactly 500,
                // since fetchMessages widens the upper bound to 501.
                loader.fetchMessages(key.timestamp..key.timestamp, key.chatId).forEach {
                    emit(key to it)
                }
            }
        }
    }

    fun addForwardKey(forwardMessageKey: BindingModel) {
        pending.add(forwardMessageKey)
    }

    companion object {
        private val BATCH_DELAY = Duration2.fromMillis(Duration2.millisOf(millis = 50))
        const val BATCH_SIZE = 8
    }
}
