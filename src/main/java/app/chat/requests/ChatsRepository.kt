/*
 * Derives the peer id that a chat is named after. Thread chats look it up by internal id,
 * multi-user chats take the author of the parent message, and every other chat uses its addressee
 * id.
 */
package app.chat.requests

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

class ChatsRepository @Inject constructor(
    appDatabase: AppDatabase,
) {
    private val messagesDao by lazy {
        appDatabase.messagesStore
    }

    private val chatsDao by lazy {
        appDatabase.chatsExtraDao
    }

    fun getChatName(chat: PersistentChat): String? {
        return when {
            chat.isThreadNamespace -> {
                chatsDao.getAddresseeId(chat.chatInternalId)
            }
            chat.isMultiUser() -> {
                // Gives null when the parent id or the timestamp is missing, or when no such
                // message is stored.
                messagesDao.findMessage(
                    chat.parentInternalId ?: return null,
                    chat.parentMessageTimestamp ?: return null
                )?.author
            }
            else -> {
                chat.addresseeId
            }
        }
    }
}
