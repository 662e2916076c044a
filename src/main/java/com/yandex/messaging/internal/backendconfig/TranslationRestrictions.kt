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
    fun isAllowed(restrictions: BackendConfig.Restrictions, chatInfo: ChatInfo): Boolean =
        isAllowed(restrictions, chatInfo.chatId, chatInfo.isChannel)

    /** The same rule for a stored chat, whose isPredicted holds the chat's isChannel. */
    @JvmStatic
    fun isAllowed(restrictions: BackendConfig.Restrictions, chat: PersistentChat): Boolean =
        isAllowed(restrictions, chat.chatId, chat.isPredicted)

    private fun isAllowed(restrictions: BackendConfig.Restrictions, id: String, isChannel: Boolean): Boolean {
        val namespaces = restrictions.namespaces ?: return true
        val chatId = ChatId.parseOrNull(id) as? ChatId.GroupChatId ?: return true
        val allowed = if (isChannel) namespaces.channelNamespaces else namespaces.groupsNamespaces
        return allowed == null || chatId.namespace in allowed
    }
}
