/*
 * Builds a history request for a timestamp range in one chat and returns the received messages as
 * ReducedMessage values. The chat defaults to the one from ChatInfoSource, and the page size comes
 * from MaxVisibleLinesProvider. The network call runs on the IO dispatcher.
 */
package app.chat.history

import app.alice.encoding.Connection
import app.factories.CoroutineDispatchers
import app.history.requestHistoryDirect
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider
import com.yandex.messaging.internal.entities.ReducedMessage
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HistoryFetcher @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val socketConnection: Connection,
    private val dispatchers: CoroutineDispatchers,
    private val limitProvider: MaxVisibleLinesProvider,
) {
    suspend fun fetchMessages(range: LongRange, chatId: String? = null): List<ReducedMessage> {
        return HistoryRequest().apply {
            // A null chatId falls back to the current chat, which is how MessageRangeLoader calls
            // it.
            this.chatId = chatId ?: timelineContext.chatId
            // The upper bound is exclusive, so it is shifted by one to include the last timestamp
            maxTimestamp = range.last + 1
            minTimestamp = range.first
            // The request asks for at most this many messages starting at offset 0, so one call
            // may not return every message in a wide range.
            limit = limitProvider.getMaxLines().toLong()
            offset = 0
            // The response omits personal fields, and the filter below drops message payloads.
            dropPersonalFields = true
            messageDataFilter = MessageDataFilter().apply {
                dropPayload = true
            }
        }.let {
            withContext(dispatchers.io) {
                requestHistoryDirect(it, socketConnection, dispatchers.io)
            }
        }.chats.orEmpty().filterNotNull().flatMap {
            ReducedMessage.fromMessages(it.messages).toList()
        }
    }
}
