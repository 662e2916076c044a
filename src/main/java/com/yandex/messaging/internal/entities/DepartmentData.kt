/*
 * Holds a department's id, name, owning organization id, version and member count under snake_case
 * JSON keys; organizationName is optional and defaults to null when not supplied.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepartmentData(
        @Json(name = "department_id")
        val id: Long,

        @Json(name = "name")
        val name: String,

        @Json(name = "organization_id")
        val organizationId: Long,

        @Json(name = "version")
        val version: Long,

        @Json(name = "members_count")
        val membersCount: Int,

        @Json(name = "organization_name")
        val organizationName: String? = null
)
