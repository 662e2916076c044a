/*
 * Reads chats from the app database through a chats DAO and turns each row into a PersistentChat
 * with toChat. getChatByRequest uses a ChatRequest visitor to choose the lookup: existing chats by
 * chat id, private chats by addressee user id, threads through their parent chat, and the none
 * case by the largest internal id. Every other request kind returns null without a query. A
 * thread's result keeps the parent chat's row but takes the thread's own ids. Nothing is cached
 * except the DAO, which is fetched once on first use.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.StaffChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.internal.ChatIdUtils

import javax.inject.Inject

class ChatStorage2 @Inject constructor(
    private val appDatabase: AppDatabase,
) {

    /**
     * Resolved lazily, so building this class does not touch appDatabase; later calls reuse the
     * same DAO.
     */
    private val chatDao: ChatsDao2 by lazy {
        appDatabase.chatsExtraDao
    }

    private val chats: ChatsDao2 get() = chatDao

    /**
     * Tells callers whether the database can be read right now, before they rely on the lookups
     * below.
     */
    val isDatabaseReady: Boolean
        get() = appDatabase.isReadable

    fun getChatByLocalId(localId: Long): PersistentChat? {
        val d: ChatEntity? = chats.findByInternalId(localId)
        return d?.toChat()
    }

    fun getChatByRequest(id: ChatRequest): PersistentChat? {
        return id.map(object : ChatRequest.ChatRequestVisitor<PersistentChat?> {
            override fun visitNone(): PersistentChat? {
                // The none request resolves to the chat with the largest internal id; if the DAO
                // yields null, the result is null.
                val number = chats.findMaxInternalId()
                return number?.let { getChatByLocalId(it.toLong()) }
            }

            override fun visitExisting(existing: ExistingChatRequest): PersistentChat? {
                return getChatById(existing.getChatId())
            }

            override fun visitInvite(request: InviteChatRequest): PersistentChat? {
                return null
            }

            override fun visitCreateGroup(request: CreateGroupChatRequest): PersistentChat? {
                return null
            }

            override fun visitCreateChannel(createChannel: CreateChannelRequest): PersistentChat? {
                return null
            }

            // Private chats are matched by the other user's id stored as addresseeId, not by a
            // chat id.
            override fun visitPrivate(request: PrivateChatRequest): PersistentChat? {
                val d: ChatEntity? =
                    chats.findByAddresseeId(request.userId)
                return d?.toChat()
            }

            override fun visitAlias(chatAliasRequest: ChatAliasRequest): PersistentChat? {
                return null
            }

            override fun visitStaff(request: StaffChatRequest): PersistentChat? {
                return null
            }

            override fun visitThread(request: ThreadChatRequest): PersistentChat? {
                return getChatByThreadId(request.getThreadId())
            }

            override fun visitInviteThread(request: InviteThreadChatRequest): PersistentChat? {
                return null
            }

            override fun visitCreateFamily(request: CreateFamilyChatRequest): PersistentChat? {
                return null
            }
        })
    }

    fun getChatById(chatId: String): PersistentChat? {
        val d: ChatEntity? = chats.findByChatId(chatId)
        return d?.toChat()
    }

    /**
     * Two lookups are needed: the thread's own row by its chat id, then its parent's row. Either
     * one missing gives null.
     */
    fun getChatByThreadId(threadId: String): PersistentChat? {
        val d: ChatEntity? = chats.findByChatId(threadId)
        return if (d == null) {
            null
        } else findChatForThread(d)
    }

    /**
     * The parent chat id is derived from the thread's chat id by ChatIdUtils. A null result means
     * the parent has no stored row.
     */
    private fun findChatForThread(d: ChatEntity): PersistentChat? {
        val parentChatId: ChatEntity? =
            chats.findByChatId(ChatIdUtils.parentChatIdOf(d.chatId))
        if (parentChatId == null) {
            return null
        }
        // Everything but these four fields comes from the parent row, including the flags, so the
        // thread shows the parent's roles, addressee, profile and isTransient value.
        val withIdsFrom = parentChatId.copy(
            internalId = d.internalId,
            chatId = d.chatId,
            parentInternalId = d.parentInternalId,
            parentMessageTimestamp = d.parentMessageTimestamp
        )
        return withIdsFrom.toChat()
    }
}
