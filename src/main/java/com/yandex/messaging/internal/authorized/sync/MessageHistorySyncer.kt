/*
 * Fetches one server message by its reference over the sync connection, stores the returned chat
 * data in the cache and passes the message to the server message handler. Callers can await the
 * fetch with syncServerMessage or start it in the background with syncInBackground. They can also
 * use syncIfMissing, which fetches only when the cache lacks the message. syncInBackground also
 * checks the cache first. Each fetch keeps a connection sync open until it finishes or its timeout
 * expires, and on a timeout it returns null.
 */
package com.yandex.messaging.internal.authorized.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.history.requestHistory
import app.timeline.di.MessageBuilder
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.authorized.ServerMessageHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import javax.inject.Named

class MessageHistorySyncer @Inject constructor(
    private val syncController: SyncController,
    private val serverMessageHandler: ServerMessageHandler,
    private val cacheStorage: MessengerCacheStorage,
    @Named("messenger_logic") private val dispatcher: CoroutineDispatcher,
    private val chatScopeHolder: ChatRequestManager,
    private val messageBuilder: MessageBuilder
) {

    /**
     * Runs on the injected dispatcher and defaults to a 10 000 ms timeout. It returns null if the
     * timeout expires or if the response carries no chat or no message.
     */
    suspend fun syncServerMessage(
        ref: ServerMessageRef,
        source: SyncSource,
        fromName: String? = null,
        timeoutMs: Long = 10 * 1000L
    ): ServerMessage? = withContext(dispatcher) {
        // The sync is started with allowGoOnline and syncRequired both false.
        val sync = syncController.startConnectionSync(
            allowGoOnline = false,
            syncRequired = false,
            source
        )
        // use closes the sync even when withTimeoutOrNull cancels the inner block.
        sync.use {
            withTimeoutOrNull(timeoutMs) {
                val chatId = ref.requiredChatId
                val history = fetchServerMessage(ref)
                // Only a fetched message can create a missing chat and reach the handler, which is
                // called with a null second argument.
                if (history != null) {
                    saveChatIfMissing(chatId, history, fromName)
                    serverMessageHandler.handleServerMessage(history, null)
                }
                history
            }
        }
    }

    fun syncInBackground(
        ref: ServerMessageRef,
        source: SyncSource,
        fromName: String? = null,
        timeoutMs: Long = 10 * 1000L,
        onComplete: (() -> Unit)? = null
    ): Job? {
        // If the message is already cached, the callback runs at once on the calling thread and no
        // job is returned.
        if (cacheStorage.isServerMessagePresent(ref)) {
            onComplete?.invoke()
            return null
        }
        // The job is launched in GlobalScope, so it is not tied to the caller's lifetime.
        // onComplete runs after the sync whether or not a message was found.
        return GlobalScope.launch {
            syncServerMessage(ref, source, fromName, timeoutMs)
            onComplete?.invoke()
        }
    }

    /**
     * Returns true when a fetch was attempted, not when it succeeded.
     */
    suspend fun syncIfMissing(
        ref: ServerMessageRef,
        source: SyncSource
    ): Boolean {
        if (cacheStorage.isServerMessagePresent(ref)) {
            return false
        }
        syncServerMessage(ref, source)
        return true
    }

    private fun saveChatIfMissing(
        chatId: String,
        history: ServerMessage,
        fromName: String?
    ) {
        // An explicit fromName takes precedence over the sender's display name, which falls back
        // to an empty string.
        val title = fromName ?: history.serverMessageInfo.from.displayName.orEmpty()
        val chatComponent = chatScopeHolder.getChatComponentById(chatId)
        // A chat whose component already has a chat list source is left unchanged.
        if (chatComponent?.chatListSource() != null) {
            return
        }
        cacheStorage.beginTransaction().use { tx ->
            tx.createChat(chatId, title)
            tx.syncAll()
        }
    }

    private suspend fun fetchServerMessage(ref: ServerMessageRef): ServerMessage? {
        val chatId = ref.requiredChatId
        // Ask for a single message, the newest one not later than the ref's timestamp.
        val request = HistoryRequest().apply {
            this.chatId = chatId
            // The bound is one above the ref's timestamp, so 500 becomes 501 and the referenced
            // message itself lies below it.
            maxTimestamp = ref.timestamp + 1
            limit = 1
        }
        val connection = syncController.socketConnection
        val response = requestHistory(request, connection, dispatcher)
        // Only the first chat in the response is used, and its data is stored before the first
        // message is returned.
        val historyChat = response.chats?.firstOrNull()
        if (historyChat != null) {
            storeHistoryResponse(historyChat)
            val historyMessages = historyChat.messages
            return historyMessages?.firstOrNull()?.serverMessage
        }
        return null
    }

    private fun storeHistoryResponse(historyChat: ChatHistoryResponse) {
        cacheStorage.beginTransaction().use { tx ->
            val parentMessage = historyChat.threadParentMessage
            // If the thread's parent message can be built, the chat is updated from it before the
            // chat row is created.
            if (parentMessage != null) {
                val parentMessageHistory = messageBuilder.buildMessage(parentMessage)
                if (parentMessageHistory != null) {
                    tx.updateChatFromMessage(parentMessageHistory)
                }
            }
            val chatId = historyChat.chatId
            val chatInfo = historyChat.chatInfo
            // The chat is created with an empty name when the response has no chat info. The
            // participant count and the role are written only when they are present.
            val chatRow = tx.createChat(
                chatId,
                chatInfo?.name.orEmpty()
            )
            if (chatInfo != null) {
                tx.updateChatRead(chatRow, chatInfo.participantsCount)
            }
            val myRole = historyChat.myRole
            if (myRole != null) {
                tx.updateChatRoleByIdDefaults(chatId, chatRow, myRole)
            }
            tx.syncAll()
        }
    }
}
