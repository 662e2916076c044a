/*
 * Serializable record of a frozen feature with its freeze end and frozen period.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FrozenFeatureDto(
    val freezeEnd: Long,
    val frozenPeriod: Long,
    val feature: String,
)
