package com.yandex.messaging.core.net.entities

import com.yandex.messaging.internal.entities.DepartmentData

/**
 * A page of a chat's members: the users.
 */
class ChatParticipantsData(
    @JvmField val users: Array<UserData>,
    @JvmField val departments: Array<DepartmentData>? = null,
    @JvmField val groups: Array<GroupData>? = null,
)
