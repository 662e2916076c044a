package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json

/**
 * A group of an organization as the server describes it (search results, the group cache):
 * written from its callers, with the JSON names of its neighbour DepartmentData.
 */
data class GroupData(
    @Json(name = "group_id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "organization_id")
    val organizationId: Long,
    @Json(name = "organization_name")
    val organizationName: String?,
    @Json(name = "version")
    val version: Long,
    @Json(name = "members_count")
    val membersCount: Int,
)
