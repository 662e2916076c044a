/*
 * Describes a request to create a family chat from a member list and an optional family name.
 */
package com.yandex.messaging

interface CreateFamilyChatRequest : ChatRequest {
    val familyName: String?
    val members: Array<String>
}
