package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * JSON names are capitalised and differ from the property names; the ProtoField tags give a separate
 * numbering that the adapter does not use.
 */
@JsonClass(generateAdapter = true)
data class DepartmentInfo(
    @ProtoField(tag = 1) @Json(name = "OrganizationId") val organizationId: Long,
    @ProtoField(tag = 2) @Json(name = "DepartmentId") val id: Long,
    @ProtoField(tag = 3) @Json(name = "Name") val name: String,
    @ProtoField(tag = 4) @Json(name = "Version") val version: Long,
)
