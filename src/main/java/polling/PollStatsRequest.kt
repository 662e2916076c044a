package polling

import app.factories.CoroutineDispatchers
import app.polling.PollInfoFetcher
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

/**
 * Loads a poll's stats with one poll_info call to the server, tried up to [Params.ttl] times: the
 * poll of message [Params.timestamp] in chat [Params.pollId], [Params.chatServerId] being the chat
 * a forwarded poll came from. The timeline's PollingDataSource.
 */
class PollStatsRequest @Inject constructor(
    private val fetcher: PollInfoFetcher,
    private val dispatchers: CoroutineDispatchers,
) {

    class Params(
        val pollId: String,
        val timestamp: Long,
        val chatServerId: String?,
        val senderGuid: String?,
        val ttl: Int,
    )

    fun load(params: Params): Flow<PollStats> {
        val request = PollInfoRequestBuilder().run {
            chatId(params.pollId)
            timestamp(params.timestamp)
            originalChatId(params.chatServerId)
            PollInfoRequest(this)
        }
        return flow { emit(PollStats(params.pollId, params.timestamp, fetcher.fetch(request))) }
            .retry((params.ttl - 1).coerceAtLeast(0).toLong())
            .flowOn(dispatchers.logic)
    }
}
