/*
 * Moshi model with four JSON fields: limit is a required Int, while group_id, department_id and
 * guid_offset may be null.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class GroupParticipantsParams(
    @Json(name = "group_id") val groupId: Long?,
    @Json(name = "department_id") val departmentId: Long?,
    @Json(name = "limit") val limit: Int,
    @Json(name = "guid_offset") val guidOffset: String?
)
