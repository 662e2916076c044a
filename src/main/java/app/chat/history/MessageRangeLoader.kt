/*
 * Gathers timestamps into a single covering range and, on flush, fetches everything in it with one
 * history request.
 */
package app.chat.history

import app.duration.Duration2
import com.yandex.messaging.internal.entities.ReducedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Collects timestamps of received messages to an internal range, and
 * performs appropriate history requests at [BATCH_DELAY] intervals.
 */
class MessageRangeLoader @Inject constructor(
    private val loader: HistoryFetcher,
) : BatchLoader<ReducedMessage>() {

    /**
     * Empty means nothing is pending. Otherwise the range runs from the smallest to the largest
     * timestamp seen since the last flush.
     */
    private var pendingRange = LongRange.EMPTY

    override val delay: Duration2 = BATCH_DELAY

    override fun hasPending() = pendingRange.isEmpty().not()

    override suspend fun flush(): Flow<ReducedMessage> {
        // Reads and resets the range before building the flow, so timestamps added afterwards
        // start a new range.
        val pendingRange = this.pendingRange
        this.pendingRange = LongRange.EMPTY

        return flow {
            loader.fetchMessages(pendingRange).forEach { emit(it) }
        }
    }

    /**
     * Example: with 100..200 pending, 250 gives 100..250, 50 gives 50..200, and 150 leaves
     * 100..200. Messages lying between the collected timestamps are fetched as well.
     */
    fun extendRange(timestamp: Long) {
        if (pendingRange.isEmpty()) {
            pendingRange = timestamp..timestamp
            return
        }

        pendingRange = when {
            (timestamp > pendingRange.last) -> (pendingRange.first..timestamp)
            (timestamp < pendingRange.first) -> (timestamp..pendingRange.last)
            else -> pendingRange
        }
    }

    companion object {
        private val BATCH_DELAY = Duration2.fromMillis(Duration2.millisOf(millis = 300))
        const val BATCH_SIZE = 8
    }
}
