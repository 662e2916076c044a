/*
 * Holds the per-chat session dependencies: the server message handler, the user credentials, the
 * logic looper and the cache storage. At construction it looks up this chat's cache entry by the
 * persistent chat's internal id and creates a new pending state. It exposes no members.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Looper
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.ServerMessageHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named

internal class ChatSessionHolder @Inject internal constructor(
    private val serverMessageHandler: ServerMessageHandler,
    private val userCredentials: UserCredentials2,
    private val persistentChat: PersistentChat,
    @Named("messenger_logic") private val logicLooper: Looper,
    private val cacheDatabase: MessengerCacheStorage,
) {
    /**
     * The lookup runs once, when the holder is built, using the internal id of the injected chat.
     */
    private val chatCacheTable = cacheDatabase.getChatByInternalId(persistentChat.chatInternalId)
    private val pendingState = ChatPendingState()
}
