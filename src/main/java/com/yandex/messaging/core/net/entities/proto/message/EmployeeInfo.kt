package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * A user's place in one organization, as the sync protocol carries it. Written from its callers
 * (UserEmployeeEntity.fromProtoInfo, UserStorage): only the fields they read.
 */
data class EmployeeInfo(
    @field:Json(name = "OrganizationId")
    val organizationId: Long = 0L,
    @field:Json(name = "OrganizationName")
    val organizationName: String? = null,
    @field:Json(name = "Department")
    val department: Department? = null,
    @field:Json(name = "Position")
    val position: String? = null,
    @field:Json(name = "IsGuest")
    val isGuest: Boolean = false,
    @field:Json(name = "Deleted")
    val deleted: Boolean = false,
    @field:Json(name = "GuestOrganizationName")
    val guestOrganizationName: String? = null,
    @field:Json(name = "DisplayName")
    val displayName: String? = null,
) {
    data class Department(
        @field:Json(name = "Name")
        val name: String? = null,
    )
}
