package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The signed-in user as a [WhoamiResponse] describes them: the user's id, name, avatar, nickname, phone and the
 * version of this data, the user's registration status (a code as the cache keeps it, "U" for a registered user)
 * and flags. The cache keeps it as the user's own personal info. Written from its callers (the cache transaction's
 * and CacheBucketUpdater's updateFromWhoami, with the members they read of the user's own info); wire names as in the
 * entities next to this file.
 */
class WhoamiUserInfo {
    @field:Json(name = "AvatarId")
    @field:ProtoField(tag = 1)
    @JvmField
    var avatarId: String? = null

    @field:Json(name = "DisplayName")
    @field:ProtoField(tag = 2)
    @JvmField
    var displayName: String? = null

    @field:Json(name = "Guid")
    @field:ProtoField(tag = 3)
    @JvmField
    var userId: String = ""

    @field:Json(name = "Version")
    @field:ProtoField(tag = 5)
    @JvmField
    var version: Long = 0L

    @field:Json(name = "Nickname")
    @field:ProtoField(tag = 7)
    @JvmField
    var nickname: String? = null

    @field:Json(name = "RegistrationStatus")
    @field:ProtoField(tag = 8)
    @JvmField
    var registrationStatus: String? = null

    @field:Json(name = "Phone")
    @field:ProtoField(tag = 9)
    @JvmField
    var phone: String? = null

    @field:Json(name = "IsOnboarded")
    @field:ProtoField(tag = 13)
    @JvmField
    var isOnboarded: Boolean = false

    @field:Json(name = "IsDisplayRestricted")
    @field:ProtoField(tag = 14)
    @JvmField
    var isDisplayRestricted: Boolean = false

    @field:Json(name = "NeedsMigrationOnboarding")
    @field:ProtoField(tag = 20)
    @JvmField
    var needsMigrationOnboarding: Boolean = false
}
