package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * A user's status as the messenger server sends and takes it: availability code, notification
 * mode (1 = muted), duration in seconds and an optional custom status. Written from its callers
 * (StatusRepository, UserStatusController); JSON names are the property names capitalised, as in
 * the other messages next to this file.
 */
data class UserStatusMessage(
    @field:Json(name = "Availability")
    val availability: Int,
    @field:Json(name = "NotificationMode")
    val notificationMode: Int,
    @field:Json(name = "Duration")
    val duration: Int = 0,
    @field:Json(name = "CustomStatus")
    val customStatus: CustomStatusMessage? = null,
)
