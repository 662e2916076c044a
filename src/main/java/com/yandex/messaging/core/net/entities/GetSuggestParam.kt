package com.yandex.messaging.core.net.entities

/**
 * The parameters of a user-suggest request: the typed [query], and the chat whose members to
 * rank first when searching within one. JSON names are the property names.
 */
class GetSuggestParam(
    val query: String,
    var chatId: String? = null,
) {
    fun setChatServerId(chatServerId: String) {
        chatId = chatServerId
    }
}
