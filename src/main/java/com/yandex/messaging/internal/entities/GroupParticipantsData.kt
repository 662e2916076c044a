/*
 * Moshi model holding the users list under the JSON key users, handled by the adapter Moshi finds
 * for it.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.UserData

@JsonClass(generateAdapter = true)
internal class GroupParticipantsData(
    @Json(name = "users") val users: List<UserData>
)
