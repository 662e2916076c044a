/*
 * Describes a change to one chat's membership as a Moshi-serialized object. Users are given by
 * string id, and groups and departments by numeric id or by reference. Each category carries its
 * own add and remove lists. The three nested holders differ only in element type, and version,
 * role and two flags travel alongside them.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * groups, departments and role are nullable but have no defaults, so callers must pass them even
 * when null; only the two ref fields and the two flags may be left out.
 */
@JsonClass(generateAdapter = true)
class ChangeChatMembersParams(
    @Json(name = "chat_id")
    val chatId: String,

    @Json(name = "users")
    val users: AddRemove,

    @Json(name = "groups")
    val groups: AddRemoveLong?,

    @Json(name = "departments")
    val departments: AddRemoveLong?,

    // Groups and departments named with their organization (ChatMembersController, ChatAdminManager).
    @Json(name = "groups_ref")
    val groupsRef: AddRemoveGroupDepartmentRef? = null,

    @Json(name = "departments_ref")
    val departmentsRef: AddRemoveGroupDepartmentRef? = null,

    @Json(name = "version")
    val version: Long,

    @Json(name = "role")
    val role: String?,

    @Json(name = "force_update_role")
    val forceUpdateRole: Boolean = false,

    @Json(name = "return_data")
    val returnData: Boolean = false
) {
    @JsonClass(generateAdapter = true)
    class AddRemove(
        @Json(name = "add")
        val add: Array<String>? = null,

        @Json(name = "remove")
        val remove: Array<String>? = null
    )

    @JsonClass(generateAdapter = true)
    class AddRemoveGroupDepartmentRef(
        @Json(name = "add")
        val add: Array<com.yandex.messaging.core.net.entities.GroupDepartmentRef>? = null,

        @Json(name = "remove")
        val remove: Array<com.yandex.messaging.core.net.entities.GroupDepartmentRef>? = null
    )

    /**
     * Array<Long> holds boxed Long elements, unlike LongArray.
     */
    @JsonClass(generateAdapter = true)
    class AddRemoveLong(
        @Json(name = "add")
        val add: Array<Long>? = null,

        @Json(name = "remove")
        val remove: Array<Long>? = null
    )
}
