package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.storage.PersistentChat

/**
 * Whether a feature limited by [BackendConfig.Restrictions] may be used in a chat: channels and
 * group chats only in the namespaces the restrictions list for their kind (a kind with no list is
 * not limited); private chats and threads' own ids are never limited by namespace.
 */
object TranslationRestrictions {

    @JvmStatic
    fun isAllowed(restrictions: BackendConfig.Restrictions, chatInfo: ChatInfo): Boolean {
        val namespaces = restrictions.namespaces ?: return true
        val chatId = ChatId.parseOrNull(chatInfo.chatId) as? ChatId.GroupChatId ?: return true
        val allowed = if (chatInfo.isChannel) namespaces.channelNamespaces else namespaces.groupsNamespaces
        return allowed == null || chatId.namespace in allowed
    }

    /** The same rule for a stored chat, whose isPredicted holds the chat's isChannel. */
    @JvmStatic
    fun isAllowed(restrictions: BackendConfig.Restrictions, chat: PersistentChat): Boolean {
        val namespaces = restrictions.namespaces ?: return true
        val chatId = ChatId.parseOrNull(chat.chatId) as? ChatId.GroupChatId ?: return true
        val allowed = if (chat.isPredicted) namespaces.channelNamespaces else namespaces.groupsNamespaces
        return allowed == null || chatId.namespace in allowed
    }
}
