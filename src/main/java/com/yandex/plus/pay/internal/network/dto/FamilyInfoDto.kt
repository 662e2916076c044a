/*
 * Family data whose absent fields decode as role NONE and no parent info.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FamilyInfoDto(
    val familyRole: FamilyRoleDto = FamilyRoleDto.NONE,
    val parentInfo: ParentInfoDto? = null,
)
