/*
 * Models a chat role change as nested JSON: chat_id, roles.admin.users holding optional add and
 * remove string arrays, and a version number. Each nested class is mapped by its own Moshi
 * adapter.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeChatRolesParams(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "roles")
    val roles: Roles,
    @Json(name = "version")
    val version: Long,
) {
    @JsonClass(generateAdapter = true)
    class Roles(
        @Json(name = "admin")
        val admin: Admin,
    )

    @JsonClass(generateAdapter = true)
    class Admin(
        @Json(name = "users")
        val users: Users,
    )

    @JsonClass(generateAdapter = true)
    class Users(
        @Json(name = "add")
        val add: Array<String>? = null,
        @Json(name = "remove")
        val remove: Array<String>? = null,
    )
}
