package com.yandex.messaging

/**
 * The family name may be null.
 */
interface CreateFamilyChatRequest : ChatRequest {
    fun getFamilyName(): String?
    fun getMembers(): Array<String>
}
