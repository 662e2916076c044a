package com.yandex.messaging.internal.entities

/** The technical message of a user who changed the chat's name and/or description (null: not changed). */
class TechChatInfoChangedMessage : TechBaseMessage() {
    /** The chat's new name, null when the name was not changed. */
    @JvmField var name: String? = null

    /** The chat's new description, null when the description was not changed. */
    @JvmField var description: String? = null
}
