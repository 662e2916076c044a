package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * JSON names are capitalised and differ from the property names; the g_2 tags give a separate
 * numbering that the adapter does not use.
 */
@JsonClass(generateAdapter = true)
data class DepartmentInfo(
    @g_2(tag = 1) @Json(name = "OrganizationId") val organizationId: Long,
    @g_2(tag = 2) @Json(name = "DepartmentId") val id: Long,
    @g_2(tag = 3) @Json(name = "Name") val name: String,
    @g_2(tag = 4) @Json(name = "Version") val version: Long,
)
