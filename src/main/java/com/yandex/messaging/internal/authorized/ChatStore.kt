/*
 * Writes ChatData for the single PersistentChat into the messenger cache and reads that chat's
 * version from chatsExtraDao.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import util.Assertions

internal class ChatStore @Inject constructor(
    private val chat: PersistentChat,
    appDatabase: AppDatabase,
    private val messengerCacheStorage: MessengerCacheStorage
) {

    private val chatsDao = appDatabase.chatsExtraDao

    /**
     * Looked up by internal id on every access, so it reflects the latest stored version.
     */
    val chatVersion: Long
        get() = chatsDao.getVersionByInternalId(chat.chatInternalId)

    fun saveChat(data: ChatData) {
        // Asserts that the incoming data belongs to this store's chat before anything is written.
        Assertions.assertChatId(chat.chatId, data.chatId)
        messengerCacheStorage.beginTransaction().use { transaction ->
            transaction.insertChat(data)
            transaction.syncAll()
        }
    }
}
