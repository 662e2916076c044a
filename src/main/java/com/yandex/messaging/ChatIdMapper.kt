package com.yandex.messaging

import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.CreateChannel
import com.yandex.messaging.internal.CreateFamilyChat
import com.yandex.messaging.internal.entities.ChatId
import kotlinx.parcelize.Parcelize

/**
 * Builds the chat requests that name a chat by what the caller knows of it: its chat id, the user
 * of a private chat, an invite hash or an alias.
 */
object ChatIdMapper {

    @JvmStatic
    fun fromChatId(chatId: String): ExistingChatRequest = ExistingChat(chatId)

    @JvmStatic
    fun fromUserId(userId: String): PrivateChatRequest = PrivateChat(userId)

    @JvmStatic
    fun fromInviteHash(inviteHash: String): InviteChatRequest = InviteChat(inviteHash)

    @JvmStatic
    fun fromAlias(alias: String): ChatAliasRequest = AliasChat(alias)

    /** A bot is reached through the private chat with its user id. */
    @JvmStatic
    fun fromBotId(botId: String): PrivateChatRequest = PrivateChat(botId)

    /**
     * A chat named by its id, as internal chat and message links give it; a private chat's id with
     * the other user's [userId] names the private chat with that user.
     */
    @JvmStatic
    fun fromIds(chatId: String, userId: String?): ChatRequest =
        if (userId != null && ChatId.parseOrNull(chatId) is ChatId.PrivateChatId) PrivateChat(userId) else ExistingChat(chatId)

    /**
     * The user's own saved-messages chat, as call links with only a device id name it. The visitors
     * have no saved-messages branch, so it visits visitNone(); callers that know it test
     * `is SavedMessagesRequest` first (ChatOpenTracker, ChatInfoCache, RemoteCallBrick).
     */
    @JvmStatic
    fun savedMessagesRequest(): SavedMessagesRequest = SavedMessagesChat

    /**
     * A private chat (by user or by its chat id): its mini app comes from the chat's metadata, not
     * from the group mini app of the chat itself (ChatMiniappsObserver).
     */
    @JvmStatic
    fun isSpecial(request: ChatRequest): Boolean = request is PrivateChatRequest ||
        (request is ExistingChatRequest && ChatId.parseOrNull(request.getChatId()) is ChatId.PrivateChatId)

    /**
     * A request to create a channel; [requestId] also goes to the back-end as the invite text
     * (CreateChannel.inviteText()). The chat info screen names the same builder createChannelRequest.
     */
    @JvmStatic
    fun createChannel(requestId: String, name: String, description: String, avatar: ImageFileInfo?, isPublic: Boolean, vararg members: String?): CreateChannelRequest =
        CreateChannel(requestId, name, description, avatar, if (isPublic) 1 else 0, members.map { it!! }.toTypedArray())

    /** A request to create a private group chat; as for a channel, [requestId] is its invite text. */
    @JvmStatic
    fun createGroupChat(requestId: String, name: String, description: String, members: Array<out String?>, avatar: ImageFileInfo?): CreateGroupChatRequest =
        CreateGroupChat(requestId, name, description, members.map { it!! }.toTypedArray(), avatar)

    /** A request to create the family chat; its request id is the family name (CreateFamilyChat). */
    @JvmStatic
    fun createFamilyChat(familyName: String?, members: Array<out String?>): CreateFamilyChatRequest =
        CreateFamilyChat(familyName.orEmpty(), members.map { it!! }.toTypedArray())

    /** The request that names no chat: every visitor goes to visitNone(). */
    @JvmStatic
    fun empty(): ChatRequest = NoChat

    @Parcelize
    private data object NoChat : ChatRequest {
        override val requestId: String get() = ""
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitNone()
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitNone()
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitNone()
    }

    @Parcelize
    private data object SavedMessagesChat : SavedMessagesRequest {
        override val requestId: String get() = "saved_messages"
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitNone()
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitNone()
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitNone()
    }

    @Parcelize
    private data class ExistingChat(private val chatId: String) : ExistingChatRequest {
        override val requestId: String get() = chatId
        override fun getChatId(): String = chatId
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitExisting(this)
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitExisting(this)
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitExisting(this)
    }

    @Parcelize
    private data class PrivateChat(override val userId: String) : PrivateChatRequest {
        override val requestId: String get() = userId
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitPrivate(this)
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitPrivate(this)
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitPrivate(this)
    }

    @Parcelize
    private data class InviteChat(private val inviteHash: String) : InviteChatRequest {
        override val requestId: String get() = inviteHash
        override fun getInviteHash(): String = inviteHash
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitInvite(this)
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitInvite(this)
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitInvite(this)
    }

    /** Equal by request id only, as CreateChannel is. */
    @Parcelize
    private class CreateGroupChat(
        override val requestId: String,
        private val name: String,
        private val description: String,
        private val members: Array<String>,
        private val avatar: ImageFileInfo?,
    ) : CreateGroupChatRequest {
        override fun name(): String = name
        override fun description(): String = description
        override fun isPublic(): Boolean = false
        override fun getMembers(): Array<String> = members
        override fun inviteText(): String = requestId
        override fun avatar(): ImageFileInfo? = avatar
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitCreateGroup(this)
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitCreateGroup(this)
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitCreateGroup(this)
        override fun equals(other: Any?): Boolean = other is CreateGroupChat && other.requestId == requestId
        override fun hashCode(): Int = requestId.hashCode()
    }

    @Parcelize
    private data class AliasChat(private val alias: String) : ChatAliasRequest {
        override val requestId: String get() = alias
        override fun alias(): String = alias
        override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitAlias(this)
        override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean = handler.visitAlias(this)
        @Suppress("UNCHECKED_CAST")
        override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T = handler.visitAlias(this)
    }
}
