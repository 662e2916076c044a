package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * A user as a server message names one (the sender, a caller, a reaction's author): the user's id,
 * name, avatar, phone id and the version of the user's data. Written from its callers; JSON names
 * are the property names capitalised, as in the other messages next to this file.
 */
class ReducedUserInfo(
    @field:Json(name = "AvatarId")
    val avatarId: String? = null,
    @field:Json(name = "DisplayName")
    val displayName: String? = null,
    @field:Json(name = "UserId")
    val userId: String = "",
    @field:Json(name = "PhoneId")
    val phoneId: String? = null,
    @field:Json(name = "Version")
    val version: Long = 0L,
)
