/*
 * Enumerates the five message status values visible within this module.
 */
package com.yandex.messaging.internal

internal enum class MessageStatus {
    OTHER, SENDING, SENT, READ, DETAINED
}
