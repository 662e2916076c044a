/*
 * Carries the id of a thread the current user was added to, plus an optional chat member, and as a
 * state sync diff hands itself to the handler's thread-added callback.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.StateSyncDiff

@JsonClass(generateAdapter = true)
data class YouAddedToThreadData(
    @field:Json(name = "thread_id") val threadId: String,
    @field:Json(name = "chat_member") val chatMember: ChatMember? = null
) : StateSyncDiff {
    override fun sync(handler: StateSyncDiff.Handler) {
        handler.onYouAddedToThread(this)
    }
}
