package com.yandex.messaging

/**
 * A request for the chat with a staff member, named by the member's nickname.
 */
interface StaffChatRequest : ChatRequest {
    val nickname: String
}
