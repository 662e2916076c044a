/*
 * Holds an immutable snapshot of one chat's state and derives many read-only traits from it. Most
 * traits are worked out from the flags bitmask and the chat id when the object is built. The chat
 * request and the threads-enabled value are worked out later, on first access. The companion
 * builds instances from a database chat row, and the nested reference class links a thread to the
 * message it started from.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.core.db.chats.ChatViewEntity
import com.yandex.messaging.internal.entities.GarvoNor
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces
import debug.Assertions

/**
 * Parameters with defaults can be left out, as fromEntity does. isHidden is worked out from flags
 * unless a value is passed in.
 */
public data class ChatInfo(
    @JvmField val chatInternalId: Long,
    @JvmField val chatId: String,
    @JvmField val url: String?,
    @JvmField val unseenCount: Int,
    @JvmField val addresseeId: String?,
    @JvmField val averageResponseTime: Long?,
    @JvmField val firstUnseenPosition: Int?,
    @JvmField val flags: Long,
    @JvmField val rights: Int,
    @JvmField val mute: Boolean,
    @JvmField val muteMentions: Boolean,
    @JvmField val isMember: Boolean,
    @JvmField val blocked: Boolean,
    @JvmField val isSubscriber: Boolean,
    @JvmField val participantsCount: Int,
    @JvmField val canCall: Boolean,
    @JvmField val isAdmin: Boolean,
    @JvmField val isPhoneRequiredForWrite: Boolean,
    @JvmField val currentProfileId: String?,
    @JvmField val isTransient: Boolean,
    @JvmField val parentInternalId: Long?,
    @JvmField val parentMessageTimestamp: Long?,
    @JvmField val minMessageTimestamp: Long,
    @JvmField val totalCount: Int = 0,
    @JvmField val lastSeqNo: Long,
    @JvmField val lastMessageTimestamp: Long,
    @JvmField val supportedEvents: Long,
    @JvmField val hasGuests: Boolean = false,
    @JvmField val lastSeenSeqNo: Long? = null,
    @JvmField val unreadMentionsCount: Int = 0,
    @JvmField val isHidden: Boolean = GarvoNor.isHidden(flags),
    @JvmField val isReadOnly: Boolean = false,
    @JvmField val repliesCount: Int = 0,
) {
    @JvmField val isThread: Boolean = parentInternalId != null
    @JvmField val isPrivate: Boolean = GarvoNor.isPrivate(flags)
    @JvmField val isMuted: Boolean = mute
    @JvmField val isBot: Boolean = GarvoNor.isBot(flags)
    @JvmField val isBotChatVisible: Boolean = GarvoNor.isBotChatVisible(flags)
    val archived: Boolean = GarvoNor.isArchived(flags)
    @JvmField val isChatWithBot: Boolean = GarvoNor.isChatWithBot(flags)
    @JvmField val isChatWithSupportBot: Boolean = GarvoNor.isChatWithSupportBot(flags)
    @JvmField val favorite: Boolean = GarvoNor.isFavorite(flags)
    @JvmField val isSupportChat: Boolean = GarvoNor.isSupportChat(flags)
    @JvmField val isChannel: Boolean = GarvoNor.isChannel(flags)
    /**
     * Checks the FEDERATIVE bit directly in flags rather than going through a helper.
     */
    val isFederated: Boolean = flags and GarvoNor.FEDERATIVE != 0L
    @JvmField val isGlobal: Boolean = ChatNamespaces.isGroupChatId(chatId)
    @JvmField val hasParent: Boolean = parentMessageTimestamp != null
    @JvmField val hidden: Boolean = GarvoNor.isHidden(flags)
    /**
     * At most one of isMember and isSubscriber may be true, as the init block asserts, so this is
     * true when either one is set.
     */
    val participant: Boolean = isMember || isSubscriber
    val notBot: Boolean = !isBot
    /** Archived chats are left out of the unseen total. */
    fun isCountedInTotal(): Boolean = !archived
    /** A transient chat (opened, never joined) may be dropped from the cache. */
    fun isEvictable(): Boolean = isTransient
    val isSpecialNamespace: Boolean = ChatNamespaces.isChannelChatId(chatId)
    val cacheKey: String = ChatTypeResolver.describeChat(this)
    val namespaceType: Int = ChatNamespaces.getChatType(chatId)
    /**
     * Both lazy values are computed once, on first read, so building an instance does not call
     * ChatIdMapper or the unread-counter state.
     */
    val chatRequest: ExistingChatRequest by lazy { computeChatRequest(this) }
    val threadsEnabled: kotlin.Boolean by lazy { computeThreadsEnabled(this) }

    private val hasLastSeq: Boolean = lastSeqNo > 0
    /**
     * Example: lastSeqNo 5, lastMessageTimestamp 1000 and isMember true make this true. A
     * timestamp of -1 or a lastSeqNo of 0 makes it false.
     */
    private val isGroupThread: kotlin.Boolean = hasLastSeq && lastMessageTimestamp != -1L && participant
    /**
     * isDirectThread and hasGuestThread never both hold. With the example above, unseenCount 0
     * gives isDirectThread, and unseenCount 3 gives hasGuestThread.
     */
    val isDirectThread: kotlin.Boolean = isGroupThread && unseenCount == 0
    val hasGuestThread: kotlin.Boolean = isGroupThread && unseenCount > 0

    /**
     * Runs after every property initializer above it. A support-bot chat must also be flagged as a
     * chat with a bot, and that check is skipped when assertions are disabled.
     */
    init {
        Assertions.assertFalse(this.isMember && this.isSubscriber)

        if (this.isChatWithSupportBot) {
            if (!Assertions.isDisabled() && !this.isChatWithBot) {
                Assertions.fail("isChatWithSupportBot can not be true while isChatWithBot property is false")
            }
        }
    }

    /**
     * Computed on every read. Example: isBot true and isChatWithBot false give true, and
     * isSupportChat alone also gives true.
     */
    val isWriteRestricted: Boolean get(
    ) = isSupportChat || (isBot && !isChatWithBot)
    val isBotOnlyChat: Boolean get(
    ) = isBot && !isSupportChat && !isChatWithBot

    /**
     * Returns null unless both parent fields are set. Chats built by fromEntity have neither, so
     * they never yield a reference.
     */
    val parentMessageRef: ParentMessageRef?
        get() {
            return if (parentInternalId == null || this.parentMessageTimestamp == null) {
                null
            } else {
                ParentMessageRef(parentInternalId, this.parentMessageTimestamp, chatId)
            }
        }

    public fun toServerMessageRef(id: Long): ServerMessageRef {
        return ServerMessageRef(chatId, id)
    }

    public companion object {
        /**
         * Fills the constructor by position, mapping firstUnseenRow to firstUnseenPosition. The
         * parent fields are null, so isThread and hasParent are false. totalCount, lastSeenSeqNo,
         * unreadMentionsCount, isReadOnly and repliesCount keep their defaults.
         */
        public fun fromEntity(dbChat: ChatViewEntity): ChatInfo {
            val parentInternalId: kotlin.Long? = null
            return ChatInfo(
                dbChat.chatInternalId, dbChat.chatId, dbChat.url, dbChat.unseenCount,
                dbChat.addresseeId, dbChat.averageResponseTime, dbChat.firstUnseenRow,
                dbChat.flags, dbChat.rights, dbChat.mute, dbChat.muteMentions,
                dbChat.isMember, dbChat.isBlocked, dbChat.isSubscriber, dbChat.participantsCount,
                dbChat.canCall, dbChat.isAdmin, dbChat.isPhoneRequiredForWrite,
                dbChat.currentProfileId, dbChat.isTransient, parentInternalId, null,
                dbChat.minMessageTimestamp,
                lastSeqNo = dbChat.lastSeqNo, lastMessageTimestamp = dbChat.lastMessageTimestamp,
                supportedEvents = dbChat.supportedEvents, hasGuests = dbChat.hasGuests
            )
        }

        private fun computeThreadsEnabled(chat: ChatInfo): Boolean {
            return chat.toUnreadCounterState().isThreadsEnabled()
        }

        private fun computeChatRequest(chat: ChatInfo): ExistingChatRequest {
            return ChatIdMapper.fromChatId(chat.chatId)
        }
    }

    /**
     * Parses the thread's chat id to find the parent chat. The message reference pairs the parent
     * chat's id with parentMessageTimestamp, which serves as the message id.
     */
    public class ParentMessageRef(
        public val parentInternalId: Long, parentMessageTimestamp: Long,
        chatId: String
    ) {
        private val parentMessageTimestamp: Long
        private val chatId: String
        private val threadId: ChatId.ThreadId
        private val threadRootId: String
        public val messageRef: ServerMessageRef

        init {
            this.parentMessageTimestamp = parentMessageTimestamp
            this.chatId = chatId
            this.threadId = ChatId.ThreadId(chatId)
            this.threadRootId = threadId.parentChatId.id
            this.messageRef = ServerMessageRef(threadId.parentChatId.id, parentMessageTimestamp)
        }
    }
}
