/*
 * Describes a user status payload decoded with kotlinx.serialization, where only uid must be
 * present.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take defaults: login becomes null, familyRole becomes NONE and features becomes an
 * empty list.
 */
@Serializable
internal data class BelveRenUserStatusDto(
    @SerialName("uid")
    val uid: Long,
    @SerialName("login")
    val login: String? = null,
    @SerialName("familyRole")
    val familyRole: FamilyRoleDto = FamilyRoleDto.NONE,
    @SerialName("features")
    val features: List<FeatureDto> = emptyList(),
)
