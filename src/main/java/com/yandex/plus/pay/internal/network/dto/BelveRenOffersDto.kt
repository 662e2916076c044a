/*
 * Describes an offers response decoded with kotlinx.serialization: a batch id plus offers, each
 * with texts, period durations and purchase options priced in decimals. Fields with defaults may
 * be missing from input; a missing field without a default makes decoding fail.
 */
package com.yandex.plus.pay.internal.network.dto

import app.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
internal data class BelveRenOffersDto(
    val offers: List<BelveRenOfferDto> = listOf(),
    val offersBatchId: String,
) {
    /**
     * Lists default to empty, but licenceTextParts defaults to null, so a missing field stays
     * distinct from an empty list.
     */
    @Serializable
    data class BelveRenOfferDto(
        val title: String,
        val description: String? = null,
        val introPeriodCount: Int? = null,
        val commonPeriodDuration: String,
        val features: List<String> = listOf(),
        val familySubscription: Boolean,
        val purchaseOptions: List<PurchaseOptionDto> = listOf(),
        val licenceTextParts: List<LicenceTextPartDto>? = null,
        val trialPeriodDuration: String? = null,
        val introPeriodDuration: String? = null,
        val legalInfo: String? = null,
        val customViewPayload: String? = null,
    ) {
        /**
         * A missing vendor becomes UNKNOWN, while preferred and price are required.
         */
        @Serializable
        data class PurchaseOptionDto(
            val offerId: String,
            val offerPositionId: String,
            val vendor: VendorTypeDto = VendorTypeDto.UNKNOWN,
            val preferred: Boolean,
            val price: PriceDto,
            val introPrice: PriceDto? = null,
            val offerText: String? = null,
            val offerAdditionalText: String? = null,
        ) {
            /**
             * The amount is held as BigDecimal and read through BigDecimalSerializer.
             */
            @Serializable
            data class PriceDto(
                @Serializable(with = BigDecimalSerializer::class)
                val value: BigDecimal,
                val currency: String,
            )
        }

        /**
         * Both fields are optional, so a part may hold text, a url, both or neither.
         */
        @Serializable
        data class LicenceTextPartDto(
            val text: String? = null,
            val url: String? = null,
        )
    }
}
