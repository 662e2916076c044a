package com.yandex.messaging

interface InviteThreadChatRequest : InviteChatRequest {
    fun getThreadId(): Long
    fun parent(): InviteChatRequest
}
