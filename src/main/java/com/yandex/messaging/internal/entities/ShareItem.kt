package com.yandex.messaging.internal.entities

/**
 * One suggestion of a share target list (ShareJaltaLioResponse.items). Written from its callers:
 * the one kind they name is a chat, with its id and, when known, its name and avatar.
 */
sealed class ShareItem {
    data class Chat(
        val chatId: String,
        val name: String?,
        val avatarId: String?
    ) : ShareItem()
}
