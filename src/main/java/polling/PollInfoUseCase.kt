/*
 * Turns each poll_info response from the fetcher's repeating flow into a FullPollInfo. The request
 * is built once per observe call. Each response triggers a fresh read of the stored poll message,
 * so titles, answer texts and counts always come from local storage, while the response supplies
 * only the voters. When the stored read yields nothing, mapNotNull drops that response. All
 * mapping runs on the logic dispatcher.
 */
package polling

import app.factories.CoroutineDispatchers
import app.polling.PollInfoFetcher
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * The poll of message [Params.msgId] in chat [Params.chatId] with its votes: the poll itself
 * (title, answers, vote counts) is read from the stored message, the first [Params.limit] voters of
 * each answer come from the server's poll_info call, which is repeated while the flow is
 * collected. A message that is not stored (or not a poll) emits nothing.
 */
class PollInfoUseCase @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val pollInfoFetcher: PollInfoFetcher,
    private val dispatchers: CoroutineDispatchers,
) {

    class Params(
        val chatId: String,
        val msgId: Long,
        val originalChatId: String?,
        val originalMsgId: Long?,
        val limit: Int,
    )

    /**
     * Each call builds its own request and flow; collecting that flow starts the repeated fetches.
     */
    fun observe(params: Params): Flow<FullPollInfo> {
        val request = PollInfoRequestBuilder().run {
            chatId(params.chatId)
            timestamp(params.msgId)
            originalChatId(params.originalChatId)
            originalTimestamp(params.originalMsgId)
            // The limit caps how many voters per answer the server returns.
            setLimit(params.limit)
            PollInfoRequest(this)
        }
        return pollInfoFetcher.pollFlow(request, REFRESH_PERIOD_MS)
            .mapNotNull { response ->
                readPoll(params.chatId, params.msgId)?.let { toPollInfo(it, response) }
            }
            .flowOn(dispatchers.logic)
    }

    /**
     * Returns null when the chat is not stored, when no stored message has this exact timestamp,
     * or when that message is not a poll.
     */
    private fun readPoll(chatId: String, timestamp: Long): PollMessageData? {
        val chat = cacheStorage.getChatByChatId(chatId) ?: return null
        // use closes the cursor on every return path, including the early return from inside the
        // loop.
        cacheStorage.getMessagesCursorInRange(chat.chatInternalId, TimestampRange(timestamp, timestamp + 1)).use { cursor ->
            var found = cursor.moveToFirst()
            while (found) {
                // Only a row whose timestamp equals the requested one is accepted; any other row
                // in the range is skipped.
                if (cursor.timestamp == timestamp) {
                    return cursor.messageData() as? PollMessageData
                }
                found = cursor.moveToNext()
            }
        }
        return null
    }

    private fun toPollInfo(poll: PollMessageData, response: PollInfoResponse): FullPollInfo {
        val results = poll.results
        // Answer ids are list positions: the first answer text gets id 0, the next id 1, and so
        // on.
        val answers = poll.answers.orEmpty().mapIndexed { id, text ->
            val count = results.answers?.getOrNull(id) ?: 0
            // An answer with no matching answerId in the response gets an empty voter list.
            val voters = response.answerVotes?.firstOrNull { it.answerId == id }?.votes.orEmpty()
            // The percent uses integer division and truncates; for example, 1 vote out of 3 gives
            // 33. A vote count of 0 gives 0 instead of dividing.
            PollAnswer(
                id = id,
                text = text,
                count = count,
                percent = if (results.voteCount > 0) count * 100 / results.voteCount else 0,
                voters = voters.map { it.userInfo },
            )
        }
        // The stored results object is passed on unchanged next to the derived answers.
        return FullPollInfo(poll.title, results, answers)
    }

    private companion object {
        /**
         * Passed to pollFlow as the pause between poll_info calls, which is 5 seconds.
         */
        const val REFRESH_PERIOD_MS = 5_000L
    }
}
