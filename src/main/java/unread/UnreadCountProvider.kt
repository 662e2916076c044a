package unread

import com.yandex.messaging.sdk.ChatFilterParams
import kotlinx.coroutines.flow.Flow
import messenger.UnreadMessagesCount

/**
 * A profile's count of chats with unread messages, over the chats the filter lets through (all
 * chats when the filter is null).
 */
interface UnreadCountProvider {
    fun observe(filter: ChatFilterParams?): Flow<UnreadMessagesCount>
}
