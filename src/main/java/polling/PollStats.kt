package polling

import com.yandex.messaging.core.net.entities.proto.PollInfoResponse

/** What the server's poll_info call answered for the poll of message [timestamp] in chat [chatId]. */
class PollStats(
    val chatId: String,
    val timestamp: Long,
    val info: PollInfoResponse,
)
