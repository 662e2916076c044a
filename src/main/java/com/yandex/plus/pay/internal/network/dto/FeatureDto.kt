/*
 * Feature name with its end value; neither field has a default, so decoding fails if either is
 * missing.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureDto(
    val end: Long,
    val feature: String
)
