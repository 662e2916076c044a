/*
 * Role of a user in a family; NONE is also FamilyInfoDto's default role.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class FamilyRoleDto {
    PARENT,
    CHILD,
    NONE
}
