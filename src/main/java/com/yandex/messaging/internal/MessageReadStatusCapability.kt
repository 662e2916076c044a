/*
 * Says whether the referenced server message may be marked unread or read; the defaults give no
 * message and allow neither action.
 */
package com.yandex.messaging.internal

data class MessageReadStatusCapability(
    val serverMessageRef: ServerMessageRef? = null,
    val canMarkUnread: Boolean = false,
    val canMarkRead: Boolean = false
)
