/*
 * Carries one chat's stored state: ids, unseen counts, mute, membership and rights flags, plus
 * ordering fields. On construction it checks that the chat is either addressed to a user or has a
 * namespace. Two nested holders carry narrower results: a chat's flags with its unseen count, and
 * totals of unread chats.
 */
package com.yandex.messaging.core.db.chats

import asserts.Assertions

data class ChatViewEntity(
    /**
     * Internal chat id.
     */
    val chatInternalId: Long,

    /**
     * Backend chat id.
     */
    val chatId: String,

    /**
     * Chat namespace.
     */
    val namespace: Int?,

    /**
     * Chat url.
     */
    val url: String?,

    /**
     * Unseen messages count.
     */
    val unseenCount: Int,

    val addresseeId: String?,

    val averageResponseTime: Long?,

    val firstUnseenRow: Int?,

    val flags: Long,

    val rights: Int,

    val mute: Boolean,

    val muteMentions: Boolean,

    val isMember: Boolean,

    val isBlocked: Boolean,

    val isSubscriber: Boolean,

    val participantsCount: Int,

    val canCall: Boolean,

    val isAdmin: Boolean,

    val isPhoneRequiredForWrite: Boolean,

    val currentProfileId: String?,

    val isTransient: Boolean,

    val sortTime: Long,

    val displayName: String,

    val isPinned: Boolean,

    val isHidden: Boolean,

    val minMessageTimestamp: Long,

    /**
     * Current seqNo of the chat.
     */
    val lastSeqNo: Long,

    /**
     * Timestamp of the last message in the chat.
     */
    val lastMessageTimestamp: Long,

    val supportedEvents: Long,

    val hasGuests: Boolean,
) {

    init {
        // A chat passes only if it has an addressee or a namespace; for example, addresseeId =
        // null with namespace = null fails, and the message names the chat id.
        val isReservedChat = addresseeId != null || namespace != null
        Assertions.assertTrue(
            condition = isReservedChat,
            message = { "Invalid chat id = $chatId" },
        )
    }

    data class FlagsWithUnseenCount(
        val chatId: String,

        val flags: Long,

        val unseenCount: Int,
    )

    /**
     * Both counts default to 0, so an instance built with no arguments means no unread chats of
     * either kind.
     */
    data class ChatUnseenReadInfo(
        val unreadChatsCount: Int = 0,
        val unreadMutedChatsCount: Int = 0
    )
}
