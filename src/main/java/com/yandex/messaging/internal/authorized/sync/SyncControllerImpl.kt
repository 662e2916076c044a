package com.yandex.messaging.internal.authorized.sync

import app.alice.encoding.Connection
import app.factories.CoroutineDispatchers
import app.history.requestHistory
import app.timeline.di.MessageBuilder
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.internal.authorized.ChatCreateController
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatStorage2
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscriptions.Subscription2
import javax.inject.Inject

/**
 * The sync session that the sync controller starts once its socket is open: it starts at once, asks the server over
 * the socket who the user is (WhoamiSync) and stores the answer's user as the user's own personal info, then asks
 * the newest page of history of the user's chats and stores it, and finishes. A chat of that page is stored once its
 * record is fetched (the chat fetch that the chat screen shares); its messages go to the chat's history, where an open
 * chat's timeline hears of them. A refusal or a failure ends the session with the step's error, so the controller may
 * start another. All of it runs on the logic looper, where the controller's listener lives; cancelling the session
 * drops the requests still running.
 */
class SyncControllerImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val whoamiSync: WhoamiSync,
    private val connection: Lazy<Connection>,
    private val chatFetch: Lazy<ChatCreateController>,
    private val chatRequestManager: Lazy<ChatRequestManager>,
    private val chatStorage: Lazy<ChatStorage2>,
    private val cacheStorage: Lazy<MessengerCacheStorage>,
    private val messageBuilder: MessageBuilder,
) : SyncSessionFactory {

    override fun createSession(listener: SyncSessionFactory.SyncListener): Cancellable {
        listener.onSyncStarted()
        val fetches = ArrayList<Subscription2>()
        val session = CoroutineScope(dispatchers.logic).launch {
            val whoami = try {
                whoamiSync.awaitWhoami()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onError(SyncController.SyncErrorSource.WHOAMI)
                return@launch
            }
            whoami.userInfo?.let { user -> cacheStorage.get().runInTransaction { it.updateFromWhoami(user) } }
            val history = try {
                requestHistory(HistoryRequest().apply { limit = HISTORY_PAGE }, connection.get(), dispatchers.logic)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onError(SyncController.SyncErrorSource.HISTORY)
                return@launch
            }
            history.chats?.filterNotNull()?.forEach { chat -> fetches += storeWhenFetched(chat) }
            listener.onSyncFinished()
        }
        return Cancellable {
            session.cancel()
            fetches.forEach { it.close() }
        }
    }

    private fun storeWhenFetched(chat: ChatHistoryResponse): Subscription2 =
        chatFetch.get().fetchChat(ChatIdMapper.fromChatId(chat.chatId), object : ChatCreateController.ChatCreateCallback {
            override fun onChatId(chatId: String) = store(chat)

            override fun onError(error: Error) = Unit
        })

    private fun store(chat: ChatHistoryResponse) {
        val messages = chat.messages ?: return
        cacheStorage.get().beginTransaction().use { transaction ->
            val open = chatRequestManager.get().getChatComponentById(chat.chatId)
            if (open != null) {
                open.chatListSource().writeHistory(transaction, chat, true)
            } else {
                val record = chatStorage.get().getChatById(chat.chatId) ?: return
                messageBuilder.buildMessages(messages).filterNotNull()
                    .forEach { transaction.processMessage(record, it, true) }
            }
            transaction.commit()
        }
    }

    private companion object {
        /** The messages of each chat that the sync brings. */
        const val HISTORY_PAGE = 50L
    }
}
