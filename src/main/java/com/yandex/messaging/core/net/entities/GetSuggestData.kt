package com.yandex.messaging.core.net.entities

/**
 * The answer to get_suggest: the users and chats suggested.
 */
class GetSuggestData(
    @JvmField val users: Array<UserData>? = null,
    @JvmField val chats: Array<ChatData>? = null,
)
