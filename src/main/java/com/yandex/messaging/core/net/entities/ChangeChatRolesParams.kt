/*
 * Payload for changing chat roles: a chat id, a version, and a roles-admin-users chain whose users
 * object holds ids to add and remove, each class mapped to JSON by its own Moshi adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeChatRolesParams(
    @Json(name = "chat_id")
    val chatId: String,

    @Json(name = "roles")
    val roles: Roles,

    @Json(name = "version")
    val version: Long
) {
    @JsonClass(generateAdapter = true)
    class Roles(
        @Json(name = "admin")
        val admin: Admin
    )

    @JsonClass(generateAdapter = true)
    class Admin(
        @Json(name = "users")
        val users: Users
    )

    /**
     * Both lists default to null, so either may be left out when reading or building.
     */
    @JsonClass(generateAdapter = true)
    class Users(
        @Json(name = "add")
        val add: Array<String>? = null,

        @Json(name = "remove")
        val remove: Array<String>? = null
    )
}
