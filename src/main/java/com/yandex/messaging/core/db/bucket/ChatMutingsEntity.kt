/*
 * Holds one chat's mute and mention-mute flags with an optional version; defaultFor builds an
 * unmuted entry with no version.
 */
package com.yandex.messaging.core.db.bucket

data class ChatMutingsEntity(
    val chatId: String,
    val isMute: Boolean,
    val isMuteMentions: Boolean,
    val version: Long?
) {
    companion object {
        fun defaultFor(chatId: String): ChatMutingsEntity {
            return ChatMutingsEntity(chatId, false, false, null)
        }
    }
}
