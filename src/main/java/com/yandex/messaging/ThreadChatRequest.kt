package com.yandex.messaging

/**
 * A request for a thread: a chat of its own (its chat id is the thread id) that hangs under a
 * message of a parent chat.
 */
interface ThreadChatRequest : ExistingChatRequest {
    fun getThreadId(): String
    fun getParentChatId(): String
    /** The chat the thread belongs to. */
    fun parent(): ExistingChatRequest
}
