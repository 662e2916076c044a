/*
 * Holds one user's employment in one organization as a flat record, the shape that UserEmployeeDao
 * reads and writes. The two factory methods copy fields from the network UserData.EmployeeInfo and
 * from the proto EmployeeInfo in the same order. From the department they take only its name,
 * which becomes null when the department is absent.
 */
package com.yandex.messaging.core.db.users

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.EmployeeInfo

data class UserEmployeeEntity(
    val userId: String,

    val organizationId: Long,

    val organizationName: String?,

    val departmentName: String?,

    val position: String?,

    val isGuest: Boolean,

    val deleted: Boolean,

    val guestOrganizationName: String?,

    val displayName: String?,
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor's, from userId first
         * to displayName last.
         */
        fun fromEmployeeInfo(userId: String, employInfo: UserData.EmployeeInfo): UserEmployeeEntity {
            return UserEmployeeEntity(
                userId,
                employInfo.organizationId,
                employInfo.organizationName,
                employInfo.department?.name,
                employInfo.position,
                employInfo.isGuest,
                employInfo.deleted,
                employInfo.guestOrganizationName,
                employInfo.displayName
            )
        }

        /**
         * Uses the same mapping as fromEmployeeInfo, so both sources produce identical rows for
         * identical data.
         */
        fun fromProtoInfo(userId: String, protoInfo: EmployeeInfo): UserEmployeeEntity {
            return UserEmployeeEntity(
                userId,
                protoInfo.organizationId,
                protoInfo.organizationName,
                protoInfo.department?.name,
                protoInfo.position,
                protoInfo.isGuest,
                protoInfo.deleted,
                protoInfo.guestOrganizationName,
                protoInfo.displayName
            )
        }
    }
}
