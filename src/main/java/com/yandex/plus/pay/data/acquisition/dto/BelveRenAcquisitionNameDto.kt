/*
 * Serializable holder of one required name, read from an offer's forActiveTariff field.
 */
package com.yandex.plus.pay.data.acquisition.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class BelveRenAcquisitionNameDto(
    val name: String
)
