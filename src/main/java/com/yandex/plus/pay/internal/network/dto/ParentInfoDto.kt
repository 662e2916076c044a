/*
 * Serializable parent info where every field defaults to null, so keys missing from the input
 * decode without error.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ParentInfoDto(
    val displayName: String? = null,
    val fio: String? = null,
    val image: String? = null,
    val login: String? = null,
    val publicName: String? = null
)
