package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.GroupData

/** The technical message of the users added to the chat: users and guests (by guid), departments and groups. */
class TechUsersAddedToChatMessage : TechBaseMessage() {
    /** The guids of the users added to the chat (other than guests), null when none. */
    @JvmField var users: List<String>? = null

    /** The guids of the guests added to the chat, null when none. */
    @JvmField var guestsGuids: List<String>? = null

    /** The departments added to the chat, null when none. */
    @JvmField var departments: List<DepartmentData>? = null

    /** The groups added to the chat, null when none. */
    @JvmField var groups: List<GroupData>? = null
}
