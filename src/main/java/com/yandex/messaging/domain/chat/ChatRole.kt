package com.yandex.messaging.domain.chat

/**
 * A chat member's role as its callers use it: the chat admin screens and controllers, which send
 * [value] as the member-change request's role. Written from its callers; [value] is the entry's
 * name in lower case.
 */
enum class ChatRole(val value: String) {
    Admin("admin"),
    Member("member"),
    Subscriber("subscriber"),
}
