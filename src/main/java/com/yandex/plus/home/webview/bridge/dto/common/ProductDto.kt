/*
 * Models a product for kotlinx.serialization: an availability flag plus details read from the JSON
 * key "product", holding one required billing period and optional trial and intro periods, each
 * with an optional price list.
 */
package com.yandex.plus.home.webview.bridge.dto.common

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.BigDecimalSerializer

@Serializable
internal data class ProductDto(
    val available: Boolean,
    @SerialName("product")
    val productDetails: Details,
) {
    @Serializable
    internal data class Details(
        val id: String,
        val productType: Type,
        val offerText: String?,
        val offerSubText: String?,
        val commonPeriod: Period,
        val trialPeriod: Period?,
        val introPeriod: Period?,
        val family: Boolean,
    ) {
        @Serializable
        enum class Type {
            /**
             * Only "subscription" maps here, so any other productType value fails decoding.
             */
            @SerialName("subscription")
            SUBSCRIPTION,
        }

        /**
         * duration stays an undecoded string, and prices may be null, which is distinct from an
         * empty list.
         */
        @Serializable
        data class Period(
            val duration: String,
            val prices: List<Price>?,
        )

        @Serializable
        data class Price(
            @Serializable(with = BigDecimalSerializer::class)
            val amount: BigDecimal,
            val currency: String,
        )
    }
}
