/*
 * Carries the id of a thread the current user was removed from, plus an optional chat member, and
 * as a state sync diff hands itself to the handler's thread-removed callback.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.StateSyncDiff

@JsonClass(generateAdapter = true)
data class YouRemovedFromThreadData(
    @Json(name = "thread_id") val threadId: String,
    @Json(name = "chat_member") val chatMember: ChatMember? = null
) : StateSyncDiff {
    override fun sync(handler: StateSyncDiff.Handler) {
        handler.onYouRemovedFromThread(this)
    }
}
