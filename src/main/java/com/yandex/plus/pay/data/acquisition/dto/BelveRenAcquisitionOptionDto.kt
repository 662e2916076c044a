/*
 * Decodes one acquisition option with kotlinx.serialization, mapping the JSON keys additionText,
 * option, commonPeriod and commonPrice onto differently named properties.
 */
package com.yandex.plus.pay.data.acquisition.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing description, text, additionalText or payload decode as null, and a missing
 * offerVendorType becomes UNKNOWN; every other field is required.
 */
@Serializable
internal data class BelveRenAcquisitionOptionDto(
    val name: String,
    val title: String,
    val description: String? = null,
    val text: String? = null,
    @SerialName("additionText")
    val additionalText: String? = null,
    @SerialName("option")
    val simpleOptionName: BelveRenAcquisitionNameDto,
    @SerialName("commonPeriod")
    val period: String,
    @SerialName("commonPrice")
    val price: BelveRenAcquisitionPriceDto,
    val offerVendorType: BelveRenAcquisitionOfferVendorTypeDto = BelveRenAcquisitionOfferVendorTypeDto.UNKNOWN,
    val payload: Map<String, String>? = null,
)
