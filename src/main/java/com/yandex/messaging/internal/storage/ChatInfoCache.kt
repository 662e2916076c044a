/*
 * Keeps ChatInfo in memory keyed by chat id, plus side maps from invite hash, user id and alias to
 * chat id, so that several ChatRequest kinds can be resolved to an entry. putChatInfo stores an
 * entry as valid and records the request's key. invalidate clears only the valid flag and keeps
 * the info, so getChatInfo still returns it while getValidChatInfo does not. Writes are
 * synchronized and checked with dispatchers.assertThread; reads go straight to the concurrent
 * maps.
 */
package com.yandex.messaging.internal.storage

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.SavedMessagesRequest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ChatInfoCache @Inject constructor(
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * Each entity pairs the cached info with a validity flag.
     */
    private val chatInfoById = ConcurrentHashMap<String, ChatInfoEntity>()
    /**
     * These three maps hold invite hash, user id and alias, each mapped to the chat id; they are
     * filled only by putChatInfo.
     */
    private val inviteChatIds = ConcurrentHashMap<String, String>()
    private val privateChatIds = ConcurrentHashMap<String, String>()
    private val aliasChatIds = ConcurrentHashMap<String, String>()

    /**
     * Returns null for an unhandled request kind or a key never stored by putChatInfo. Returns the
     * info whether or not it is still valid.
     */
    fun getChatInfo(chatRequest: ChatRequest): ChatInfo? {
        val chatId = when (chatRequest) {
            is ExistingChatRequest -> chatRequest.getChatId()
            is InviteChatRequest -> inviteChatIds[chatRequest.inviteHash]
            is PrivateChatRequest -> privateChatIds[chatRequest.userId]
            is ChatAliasRequest -> aliasChatIds[chatRequest.alias()]
            is SavedMessagesRequest -> chatRequest.requestId
            else -> null
        } ?: return null

        return chatInfoById[chatId]?.chatInfo
    }

    fun getValidChatInfo(chatId: String): ChatInfo? {
        return chatInfoById[chatId]?.takeIf { it.isValid }?.chatInfo
    }

    @Synchronized
    fun invalidate(chatId: String) {
        dispatchers.assertThread { invalidateTag() }
        // Unknown chat ids are ignored.
        val chatInfo = chatInfoById[chatId] ?: return
        chatInfoById[chatId] = chatInfo.copyWith(chatInfo.chatInfo, false)
    }

    @Synchronized
    fun putChatInfo(chatId: String, chatRequest: ChatRequest, info: ChatInfo) {
        dispatchers.assertThread { putValidTag() }

        val chatInfoEntity = ChatInfoEntity(info, true)

        // ExistingChatRequest needs no mapping because it carries its own id. A
        // SavedMessagesRequest instead stores the entity under its requestId, which is the key
        // getChatInfo looks up for it.
        when (chatRequest) {
            is InviteChatRequest -> inviteChatIds[chatRequest.inviteHash] = chatId
            is PrivateChatRequest -> privateChatIds[chatRequest.userId] = chatId
            is ChatAliasRequest -> aliasChatIds[chatRequest.alias()] = chatId
            is SavedMessagesRequest -> chatInfoById[chatRequest.requestId] = chatInfoEntity
            else -> Unit
        }

        // Written last, so it replaces any earlier entry for this id and marks it valid again.
        chatInfoById[chatId] = chatInfoEntity
    }

    /**
     * Both tag functions are called only inside the assertThread lambdas.
     */
    private fun invalidateTag() = "ChatInfoCache.invalidate"

    private fun putValidTag() = "ChatInfoCache.putValid"

    private data class ChatInfoEntity(
        val chatInfo: ChatInfo,
        val isValid: Boolean
    ) {
        fun copyWith(chatInfo: ChatInfo, isValid: Boolean): ChatInfoEntity {
            return ChatInfoEntity(chatInfo, isValid)
        }
    }
}
