package com.yandex.messaging.core.net.entities.chatcreate

/**
 * A user the server did not add to (or remove from) a chat: [code] names the reason. JSON names
 * are the field names.
 */
class AddRemoveUserError(
    @JvmField val code: String,
)
