package com.yandex.messaging.core.net.entities

/**
 * What a participants page is asked with, before the chat's id and version are added
 * (ChatParticipantsParams). Written from its callers: the participant lists build it with the
 * roles, the last loaded user's guid, the page size, whether users and groups come too and the
 * group or department whose members are listed; the chat's loader reads the rest.
 */
class ChatParticipantsReducedParams(
    @JvmField val roles: Array<String>?,
    @JvmField val userFilter: String?,
    @JvmField val limit: Int,
    @JvmField val includeUsers: Boolean,
    @JvmField val includeGroups: Boolean,
    @JvmField val groups: Array<GroupDepartmentRef>? = null,
    @JvmField val departments: Array<GroupDepartmentRef>? = null,
    @JvmField val offset: Int = 0,
    @JvmField val includeDepartments: Boolean = false,
)
