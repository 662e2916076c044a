package com.yandex.messaging.internal.entities

/**
 * What a message carries about the message it replies to.
 */
class ReplyData {
    /** The server timestamp of the message replied to. */
    @JvmField var timestamp: Long = 0L

    /** The guid of the replied message's author (the notifications tell a reply to the user by it). */
    @JvmField var authorGuid: String? = null

    /** Set when the message replied to is a poll (the timeline shows such replies only with poll references on). */
    @JvmField var isPoll: Boolean = false
}
