package com.yandex.messaging.internal.entities

/** The technical message of a user who created the chat, with the chat's name. */
class TechChatCreatedMessage : TechBaseMessage() {
    /** The name the chat was created with. */
    @JvmField var name: String? = null
}
