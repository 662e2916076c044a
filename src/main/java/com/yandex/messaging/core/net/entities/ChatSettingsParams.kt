package com.yandex.messaging.core.net.entities

/**
 * A chat's settings as update_chat_settings sends and get_chat_settings answers them: the
 * chat, the version they apply to and the rights by name.
 */
class ChatSettingsParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
    @JvmField val rights: Map<String, Boolean>,
)
