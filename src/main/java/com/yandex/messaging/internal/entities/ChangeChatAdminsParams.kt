/*
 * Holds a chat id, a version and the user ids to add to or remove from admins, serialized by a
 * Moshi-generated adapter under snake_case JSON names.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeChatAdminsParams(@Json(name = "chat_id")
                         val chatId: String, @Json(name = "users")
                         val users: AddRemove, @Json(name = "version")
                         val version: Long) {
    /**
     * Either list may be left out, and then it defaults to null.
     */
    @JsonClass(generateAdapter = true)
    class AddRemove(@Json(name = "add")
                    val add: Array<String>? = null, @Json(name = "remove")
                    val remove: Array<String>? = null)
}
