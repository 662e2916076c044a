/*
 * Builds search filters that accept only chats the cache marks as disabled and that are not
 * channels, querying MessengerCacheStorage on every check rather than taking a snapshot.
 */
package app.folders4

import app.search.SearchFilter2
import app.search.UserFilterParams
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

internal class ChatFilterFactory @Inject constructor(
    private val messengerCacheStorage: MessengerCacheStorage
) {

    /**
     * Создает фильтр для поиска чатов с учетом отключенных чатов
     */
    fun createFilter(
        query: String,
        allowChats: Boolean = true,
        allowUsers: Boolean = false,
        hideBlocked: Boolean = false
    ): SearchFilter2 {
        return CacheChatFilter(
            query = query,
            allowChats = allowChats,
            allowUsers = allowUsers,
            hideBlocked = hideBlocked,
            cacheStorage = messengerCacheStorage
        )
    }

    /**
     * The constructor hands its flags to SearchFilter2 positionally, in the order query,
     * allowUsers, allowChats, hideBlocked.
     */
    private class CacheChatFilter(
        query: String,
        allowChats: Boolean,
        allowUsers: Boolean,
        hideBlocked: Boolean,
        private val cacheStorage: MessengerCacheStorage
    ) : SearchFilter2(query, allowUsers, allowChats, hideBlocked) {

        override fun isPersistentChatAccepted(persistentChat: PersistentChat): Boolean {
            // A chat that getChatByInternalId cannot find yields null, and null != true holds, so
            // such a chat is accepted whenever it is disabled.
            return cacheStorage.isChatDisabled(persistentChat.chatId)
                    && cacheStorage.getChatByInternalId(persistentChat.chatInternalId)?.isChannel != true
        }

        override fun isUserAccepted(userFilterParams: UserFilterParams): Boolean {
            // The user id is looked up as a chat guid; with no cached chat the user is rejected,
            // otherwise accepted only for a disabled chat that is not a channel.
            val chat = cacheStorage.getChatByGuid(userFilterParams.userId) ?: return false
            return !chat.isChannel && cacheStorage.isChatDisabled(chat.chatId)
        }
    }
}
