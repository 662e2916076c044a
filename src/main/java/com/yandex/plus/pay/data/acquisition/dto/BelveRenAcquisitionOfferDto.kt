/*
 * Serializable model of one offer. positionId and asset must be present in the JSON. When absent,
 * forActiveTariff and tariffOffer become null and optionOffers becomes an empty list.
 */
package com.yandex.plus.pay.data.acquisition.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BelveRenAcquisitionOfferDto(

    val positionId: String,

    @SerialName("forActiveTariff")
    val currentTariffName: BelveRenAcquisitionNameDto? = null,

    @SerialName("tariffOffer")
    val tariff: BelveRenAcquisitionTariffDto? = null,

    @SerialName("optionOffers")
    val options: List<BelveRenAcquisitionOptionDto> = emptyList(),

    @SerialName("asset")
    val assets: BelveRenAcquisitionAssetDto,
)
