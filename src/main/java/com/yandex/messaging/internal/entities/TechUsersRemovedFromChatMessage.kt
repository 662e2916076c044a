package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.GroupData

/** The technical message of the users removed from the chat: users and guests (by guid), departments and groups. */
class TechUsersRemovedFromChatMessage : TechBaseMessage() {
    /** The guids of the users removed from the chat (other than guests), null when none. */
    @JvmField var users: List<String>? = null

    /** The guids of the guests removed from the chat, null when none. */
    @JvmField var guestsGuids: List<String>? = null

    /** The departments removed from the chat, null when none. */
    @JvmField var departments: List<DepartmentData>? = null

    /** The groups removed from the chat, null when none. */
    @JvmField var groups: List<GroupData>? = null
}
