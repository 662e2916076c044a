/*
 * Holds a group's organization id, group id, name and version, each mapped to a JSON name and to a
 * protobuf field tag from 1 to 4.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * All four properties are non-null and have no defaults.
 */
@JsonClass(generateAdapter = true)
data class GroupInfo(
    @field:Json(name = "OrganizationId")
    @field:ProtoField(tag = 1)
    val organizationId: Long,
    @field:Json(name = "GroupId")
    @field:ProtoField(tag = 2)
    val id: Long,
    @field:Json(name = "Name")
    @field:ProtoField(tag = 3)
    val name: String,
    @field:Json(name = "Version")
    @field:ProtoField(tag = 4)
    val version: Long
)
