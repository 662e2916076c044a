/*
 * Describes an invite to a thread, given by its thread ID and the parent chat invite it belongs
 * to.
 */
package com.yandex.messaging

interface InviteThreadChatRequest : InviteChatRequest {
    val threadId: Long
    fun parent(): InviteChatRequest
}
