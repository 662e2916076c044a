/*
 * Holds a group's organization id, group id, name and version, mapped to capitalized JSON keys and
 * to ProtoField tags 1 through 4.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class GroupInfo(
    @field:Json(name = "OrganizationId") @ProtoField(tag = 1) val organizationId: Long,
    @field:Json(name = "GroupId") @ProtoField(tag = 2) val id: Long,
    @field:Json(name = "Name") @ProtoField(tag = 3) val name: String,
    @field:Json(name = "Version") @ProtoField(tag = 4) val version: Long
)
