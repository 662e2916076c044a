package com.yandex.messaging.internal.entities

/**
 * The bits of a stored chat's flags. The first nine are the ones storage/ChatUpdater packs from
 * the chat's data; the rest are read by callers and stored the same way.
 */
object GarvoNor {
    const val PRIVATE = 0x1L
    const val PUBLIC = 0x2L
    const val BUSINESS = 0x4L
    const val SAVED = 0x8L
    const val PRIVATE_UNVERSIONED = 0x10L
    const val CHANNEL_PUBLIC = 0x20L
    const val STUB = 0x40L
    const val SUPERGROUP = 0x80L
    const val FEDERATIVE = 0x100L
    const val BOT = 0x200L
    const val BOT_CHAT_VISIBLE = 0x400L
    const val ARCHIVED = 0x800L
    const val CHAT_WITH_BOT = 0x1000L
    const val CHAT_WITH_SUPPORT_BOT = 0x2000L
    const val FAVORITE = 0x4000L
    const val SUPPORT_CHAT = 0x8000L
    const val CHANNEL = 0x10000L
    const val HIDDEN = 0x20000L
    const val SECRET = 0x40000L

    @JvmStatic fun isPrivate(flags: Long) = flags and PRIVATE != 0L
    @JvmStatic fun isSaved(flags: Long) = flags and SAVED != 0L
    @JvmStatic fun isBusiness(flags: Long) = flags and BUSINESS != 0L
    @JvmStatic fun isStub(flags: Long) = flags and STUB != 0L
    @JvmStatic fun isBot(flags: Long) = flags and BOT != 0L
    @JvmStatic fun isBotChatVisible(flags: Long) = flags and BOT_CHAT_VISIBLE != 0L
    @JvmStatic fun isArchived(flags: Long) = flags and ARCHIVED != 0L
    @JvmStatic fun isChatWithBot(flags: Long) = flags and CHAT_WITH_BOT != 0L
    @JvmStatic fun isChatWithSupportBot(flags: Long) = flags and CHAT_WITH_SUPPORT_BOT != 0L
    @JvmStatic fun isFavorite(flags: Long) = flags and FAVORITE != 0L
    @JvmStatic fun isSupportChat(flags: Long) = flags and SUPPORT_CHAT != 0L
    @JvmStatic fun isChannel(flags: Long) = flags and CHANNEL != 0L
    @JvmStatic fun isHidden(flags: Long) = flags and HIDDEN != 0L
    @JvmStatic fun isSecret(flags: Long) = flags and SECRET != 0L
    /** Chats kept out of the chats with people: bots and chats with a bot or the support bot. */
    @JvmStatic fun hasExclusionFlag(flags: Long) = flags and (BOT or CHAT_WITH_BOT or CHAT_WITH_SUPPORT_BOT) != 0L
}
