/*
 * Holds one tariff decoded from JSON by kotlinx.serialization. Several wire keys differ from the
 * property names: "additionText" maps to additionalText, "tariff" to simpleTariffName,
 * "commonPeriod" to period and "commonPrice" to price.
 */
package com.yandex.plus.pay.data.acquisition.dto

import com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionNameDto
import com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionPriceDto
import com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionOfferVendorTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name, title, tariff, commonPeriod and commonPrice must be present. A missing
 * offerVendorType key decodes as UNKNOWN, and any other absent optional key decodes as null.
 */
@Serializable
internal data class BelveRenAcquisitionTariffDto(
    @SerialName("name") val name: String,
    @SerialName("title") val title: String,
    @SerialName("description") val description: String? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("additionText") val additionalText: String? = null,
    @SerialName("tariff") val simpleTariffName: BelveRenAcquisitionNameDto,
    @SerialName("commonPeriod") val period: String,
    @SerialName("commonPrice") val price: BelveRenAcquisitionPriceDto,
    @SerialName("offerVendorType") val offerVendorType: BelveRenAcquisitionOfferVendorTypeDto = BelveRenAcquisitionOfferVendorTypeDto.UNKNOWN,
    @SerialName("payload") val payload: Map<String, String>? = null,
)
