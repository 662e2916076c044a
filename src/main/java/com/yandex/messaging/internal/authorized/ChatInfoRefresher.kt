/*
 * Keeps one chat's stored info current by fetching it from the server and writing it into the
 * cache storage. Every entry point first passes dispatchers.checkThread, so the refreshing flag is
 * shared on one thread. refreshChat sends at most one getChatInfo request at a time, and a
 * successful reply goes through storeChat. refreshIfOutdated compares the stored versions before
 * it asks for a refresh, and clearChatData marks the chat removed.
 */
package com.yandex.messaging.internal.authorized

import app.factories.CoroutineDispatchers
import analytics.EventLogger
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

class ChatInfoRefresher @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val apiCalls: MessagingApi,
    private val chat: PersistentChat,
    private val rtmReporter: EventLogger,
    appDatabase: AppDatabase,
) {
    private val chatDao: ChatsDao2 = appDatabase.chatsExtraDao
    private var refreshing = false

    fun refreshChat(reason: String? = null) {
        dispatchers.checkThread()
        // While a request is in flight, a further call is dropped, not queued, and its reason is
        // not logged.
        if (refreshing) {
            return
        }
        rtmReporter.logInfoEvent("tech_refresh_chat", mapOf("reason" to reason))

        refreshing = true
        apiCalls.getChatInfo(object : MessagingApi.ChatCallback {
            override fun onError(error: Error) {
                // Clearing the flag on error lets the next call retry; nothing is stored.
                refreshing = false
            }

            override fun onChatReady(chatData: ChatData, user: UserData?) {
                storeChat(chatData)
                refreshing = false
            }
        }, chat.chatId)
    }

    fun clearChatData() {
        dispatchers.checkThread()
        // use closes the transaction even if a step throws; the changes go through syncAll first.
        messengerCacheStorage.beginTransaction().use {
            it.markChatRemoved(chat.chatInternalId)
            it.syncAll()
        }
    }

    fun refreshIfOutdated() {
        dispatchers.checkThread()
        chatDao.getChatVersions(chat.chatId)?.apply {
            // Example: version 5 with fullInfoVersion 5 returns early. Version 0, or
            // fullInfoVersion 4 against version 5, falls through to a refresh. A null versions row
            // also leads to a refresh.
            if (version > 0 && fullInfoVersion >= version) {
                // No changes
                return
            }
        }

        refreshChat("full_info_outdated")
    }

    fun storeChat(response: ChatData) {
        dispatchers.checkThread()
        messengerCacheStorage.beginTransaction().use {
            it.insertChat(response)
            it.syncAll()
        }
    }
}
