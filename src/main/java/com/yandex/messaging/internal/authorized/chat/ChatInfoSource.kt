package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

/**
 * The chat a chat component serves: the stored chat and the request it was opened with (both bound in
 * ChatComponent2.ChatComponentFactory), and what the storage holds for it.
 */
class ChatInfoSource @Inject constructor(
    private val persistentChat: PersistentChat,
    private val chatRequest: ChatRequest,
    private val cacheStorage: MessengerCacheStorage,
) {
    val chatId: String get() = persistentChat.chatId

    val chatInternalId: Long get() = persistentChat.chatInternalId

    /** The other user of a private chat; null for other chats. */
    val chatGuid: String? get() = persistentChat.addresseeId

    /** The invite hash the chat was opened with; null when it was not opened by an invite. */
    val inviteHash: String? get() = (chatRequest as? InviteChatRequest)?.inviteHash

    /** What a message search in this chat covers: its messages. */
    val searchScope: String get() = "messages"

    fun canReadInviteHash(): Boolean = chatRequest is InviteChatRequest

    /** The chat type of a group chat's id, -1 for other chats. */
    fun getChatType(): Int = ChatId.chatTypeOf(chatId)

    fun getChatInfo(): ChatInfo = checkNotNull(cacheStorage.getChatByInternalId(chatInternalId))

    fun getChatVersion(): Long = cacheStorage.getChatVersion(chatInternalId)

    fun getAlias(): String? = cacheStorage.getAliasById(chatInternalId)

    fun messageRef(timestamp: Long): ServerMessageRef = ServerMessageRef(chatId, timestamp)
}
