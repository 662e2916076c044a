/*
 * Sets the status of one locally referenced message in the cache storage inside a transaction. The
 * transaction is synced only when the reference matched a row. The status is written only when
 * that row's timestamp is -1, but a found row with any other timestamp still triggers syncAll.
 */
package messages.ephemeral

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import diagnostics.Assertions
import javax.inject.Inject

class MessageMarker @Inject constructor(
    private val persistentChat: PersistentChat,
    private val cacheDatabase: MessengerCacheStorage
) {
    fun markMessage(ref: LocalMessageRef, status: Int) {
        val chat = cacheDatabase.getChatByInternalId(persistentChat.chatInternalId)
        // A ref without a messageId throws before any transaction is opened.
        val sourceMessageId = ref.messageId
            ?: throw IllegalArgumentException("messageId cannot be null")
        cacheDatabase.beginTransaction().use { transaction ->
            val found = cacheDatabase.getMessageCursorByLocalRef(
                persistentChat.chatInternalId,
                ref
            ).use { cursor ->
                if (!cursor.moveToFirst()) return@use false
                // The assertions expect exactly one row, and a real message unless the chat is
                // global and the user is its admin.
                Assertions.assertCount(1, cursor.count)
                Assertions.assertFlag(cursor.hasRealMessage() || (chat.isGlobal && chat.isAdmin))
                if (cursor.timestamp == -1L) {
                    transaction.updateMessageStatus(
                        persistentChat.chatInternalId,
                        sourceMessageId,
                        status
                    )
                }
                true
            }
            if (found) {
                transaction.syncAll()
            }
        }
    }

    fun markMessageDefault(ref: LocalMessageRef) {
        // Marks the message with status 0.
        markMessage(ref, 0)
    }
}
