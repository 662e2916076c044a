/*
 * Request body for changing chat admins: the chat id, a version number, and optional arrays of
 * user ids to add and remove, each defaulting to null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ChangeChatAdminsParams(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "users")
    val users: AddRemove,
    @Json(name = "version")
    val version: Long
) {
    @JsonClass(generateAdapter = true)
    class AddRemove(
        @Json(name = "add")
        val add: Array<String>? = null,
        @Json(name = "remove")
        val remove: Array<String>? = null
    )
}
