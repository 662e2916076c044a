package com.yandex.messaging.internal.authorized.chat

import app.alice.encoding.Connection
import app.factories.CoroutineDispatchers
import app.history.requestHistory
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The chat's side of the sync (ChatComponent2.messageEditor()): a deep sync's newest and oldest message timestamps
 * go to the chat's stored record, and a refresh (a sync for the chat, its info stored again) or a reload (the user
 * added to the thread) asks the server for the newest page of the chat's history again, as the sync session does,
 * and writes it into the chat's history, where the timeline reads it. A request still running is dropped when
 * another starts; one that fails is left to the next sync. All of it runs on the logic looper.
 */
class ChatHistoryRefresher(
    private val chat: PersistentChat,
    private val appDatabase: AppDatabase,
    private val cacheStorage: MessengerCacheStorage,
    private val connection: Connection,
    private val chatMessages: Lazy<ChatMessages>,
    private val dispatchers: CoroutineDispatchers,
) : MentionEditFormatter {
    private val scope = CoroutineScope(dispatchers.logic + SupervisorJob())
    private var request: Job? = null

    override fun refresh() {
        request?.cancel()
        request = scope.launch {
            val history = try {
                requestHistory(HistoryRequest().apply {
                    chatId = chat.chatId
                    limit = HISTORY_PAGE
                }, connection, dispatchers.logic)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            val page = history.chats?.firstOrNull { it?.chatId == chat.chatId } ?: return@launch
            cacheStorage.beginTransaction().use { transaction ->
                chatMessages.get().writeHistory(transaction, page, true)
                transaction.commit()
            }
        }
    }

    override fun reload() = refresh()

    /** A thread's own timestamp is not stored: the deep sync, its one caller, gives none. */
    override fun updateTimestamps(lastMessageTimestamp: Long, minMessageTimestamp: Long, threadTimestamp: Long?) {
        appDatabase.chatsExtraDao().updateMessageTimestamps(chat.chatInternalId, lastMessageTimestamp, minMessageTimestamp)
    }

    private companion object {
        /** The newest messages of the chat that a refresh brings, as many as the sync session's page. */
        const val HISTORY_PAGE = 50L
    }
}
