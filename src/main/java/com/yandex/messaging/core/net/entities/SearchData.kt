package com.yandex.messaging.core.net.entities

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage

/**
 * The answer to search.
 */
class SearchData(
    /** The messages that match, for a message search. */
    @JvmField val messages: Messages? = null,
    /** The users, groups and departments that match, for a business search. */
    @JvmField val usersGroupsDepartments: UsersGroupsDepartments? = null,
    /** The users the server warns about (of other organizations). */
    @JvmField val warnings: Warnings? = null,
) {

    /** The matching messages of a search answer. */
    class Messages(
        @JvmField val items: Array<MessageItem?>? = null,
    )

    /** One matching message, as the server keeps it. */
    class MessageItem(
        @JvmField val serverMessage: ServerMessage,
    )

    /** The matching users, groups and departments of a search answer. */
    class UsersGroupsDepartments(
        @JvmField val items: Array<CommonSearchItem>? = null,
    )

    /** One matching user, group or department: what it is and its data. */
    class CommonSearchItem(
        @JvmField val entity: CommonSearchEntity,
        @JvmField val data: CommonSearchData,
    )

    /** The data of a user, group or department found; which fields are set depends on the entity. */
    class CommonSearchData(
        @JvmField val guid: String? = null,
        @JvmField val displayName: String? = null,
        @JvmField val avatarId: String? = null,
        @JvmField val phoneId: String? = null,
        @JvmField val departmentId: Long? = null,
        @JvmField val groupId: Long? = null,
        @JvmField val name: String? = null,
        @JvmField val organizationId: Long? = null,
        @JvmField val organizationName: String? = null,
        @JvmField val version: Long? = null,
        @JvmField val membersCount: Int? = null,
        @JvmField val employeesInfo: Array<EmployeeInfo>? = null,
    )

    /** A found user's place in one organization. */
    class EmployeeInfo(
        @JvmField val id: Long = 0L,
        @JvmField val organizationName: String? = null,
        @JvmField val position: String? = null,
        @JvmField val department: DepartmentInfo? = null,
        @JvmField val isGuest: Boolean = false,
        @JvmField val guestName: String? = null,
        @JvmField val deleted: Boolean = false,
    )

    class DepartmentInfo(
        @JvmField val name: String? = null,
    )

    /** The users a search answer warns about. */
    class Warnings(
        @JvmField val users: Array<UserData>? = null,
    )

    /** What one common search result is: a user, a group or a department. */
    enum class CommonSearchEntity {
        USER,
        GROUP,
        DEPARTMENT;

        companion object {
            /** The type names that prefix a group's and a department's keys (BusinessItem). */
            const val GROUP_TYPE = "group"
            const val DEPARTMENT_TYPE = "department"
        }
    }
}
