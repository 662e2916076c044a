package com.yandex.messaging.core.net.entities

/**
 * A user as the server describes them. Fields are mutable and public, filled by the JSON reader
 * or by callers that build one (search results); JSON names are the field names.
 */
class UserData {
    @JvmField var userId: String = ""
    @JvmField var version: Long = 0L
    @JvmField var displayName: String = ""
    @JvmField var nickname: String? = null
    @JvmField var avatarId: String? = null
    @JvmField var phoneId: String? = null
    @JvmField var website: String? = null
    @JvmField var isRobot: Boolean = false
    @JvmField var isDisplayRestricted: Boolean = false
    @JvmField var accountDeleted: Boolean = false
    @JvmField var averageResponseTime: Long? = null
    @JvmField var contacts: Array<Contact>? = null
    @JvmField var employeesInfo: Array<EmployeeInfo>? = null
    @JvmField var robotInfo: RobotInfo? = null

    /** The user's member rights mask in the chat a participants page was asked for. */
    @JvmField var memberRights: Int = 0

    /** What a robot user allows: being blocked, private chats; and whether it is a support bot. */
    class RobotInfo {
        @JvmField var cannotBeBlocked: Boolean = false
        @JvmField var isSupport: Boolean = false
        @JvmField var disablePrivates: Boolean = false
    }

    /** One way to reach the user (a phone, an e-mail...), possibly within an organization. */
    class Contact {
        @JvmField var type: String = ""
        @JvmField var value: String = ""
        @JvmField var organizationId: Long? = null
        @JvmField var isLegal: Boolean? = null

        companion object {
            const val TYPE_PHONE = "phone"
            const val TYPE_EMAIL = "email"
        }
    }

    /** The user's place in one organization. */
    class EmployeeInfo {
        @JvmField var organizationId: Long = 0L
        @JvmField var organizationName: String? = null
        @JvmField var position: String? = null
        @JvmField var department: DepartmentInfo? = null
        @JvmField var displayName: String? = null
        @JvmField var isGuest: Boolean = false
        @JvmField var guestOrganizationName: String? = null
        @JvmField var deleted: Boolean = false
    }

    class DepartmentInfo {
        @JvmField var name: String? = null
    }
}
