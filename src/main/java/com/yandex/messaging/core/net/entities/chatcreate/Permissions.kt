package com.yandex.messaging.core.net.entities.chatcreate

/**
 * The rights a new group chat or channel gives its members, and the questions it allows or bars.
 */
class Permissions(
    @JvmField val publicChatPermissions: Array<String>,
    @JvmField val allowedQuestions: Array<Long>,
    @JvmField val disallowedQuestions: Array<Long>,
)
