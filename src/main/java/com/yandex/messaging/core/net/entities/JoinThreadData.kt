/*
 * Wraps one ChatMember that is read from or written to the "chat_member" JSON key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinThreadData(
    @Json(name = "chat_member")
    val chatMember: ChatMember
)
