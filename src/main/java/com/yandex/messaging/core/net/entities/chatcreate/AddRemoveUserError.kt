package com.yandex.messaging.core.net.entities.chatcreate

/**
 * A user the server did not add to (or remove from) a chat: [code] names the reason, [guid] the
 * user, and the ids the groups and departments through which the user is in the chat. JSON names
 * are the field names.
 */
class AddRemoveUserError(
    @JvmField val code: String,
    @JvmField val guid: String? = null,
    @JvmField val departmentIds: List<Long>? = null,
    @JvmField val groupIds: List<Long>? = null,
)
