/*
 * Wraps a billing library ProductDetails in one of three sealed cases. Subscription holds offers
 * with their pricing phases, OneTime holds a single price, and Unknown holds only the source
 * object. Every case keeps that source object in original. productId2 and productType2 read from
 * original on each access instead of storing copies.
 */
package com.yandex.plus.pay.api.google.model

import com.android.billingclient.api.ProductDetails

sealed class GoogleProductDetails {
    abstract val original: ProductDetails
    val productId2: String get() = original.productId
    val productType2: String get() = original.productType

    data class Subscription(
        override val original: ProductDetails,
        val offers: List<Offer>,
    ) : GoogleProductDetails() {
        data class Offer(
            val basePlanId: String,
            val offerId: String?,
            val offerToken: String,
            val offerTags: List<String>,
            val phases: List<Phase>,
        )

        data class Phase(
            val billingCycleCount: Int,
            val recurrenceMode: RecurrenceMode,
            val priceAmountMicros: Long,
            val billingPeriod: String,
            val formattedPrice: String,
            val priceCurrencyCode: String
        ) {
            enum class RecurrenceMode {
                INFINITE_RECURRING,
                FINITE_RECURRING,
                NON_RECURRING,
                UNKNOWN
            }
        }
    }

    data class OneTime(
        override val original: ProductDetails,
        val priceAmountMicros: Long,
        val formattedPrice: String,
        val priceCurrencyCode: String
    ) : GoogleProductDetails()

    data class Unknown(override val original: ProductDetails) : GoogleProductDetails()
}
