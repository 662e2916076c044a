/*
 * Holds raw push payload strings with the priority in use, keeping the original priority as a
 * separate internal field.
 */
package com.yandex.messaging

data class RawPushData internal constructor(
    val messengerData: String,
    val xivaData: String?,
    val priority: PushPriority,
    internal val originalPriority: PushPriority
)
