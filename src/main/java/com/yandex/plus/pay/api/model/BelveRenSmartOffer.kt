/*
 * Models an offer as a serializable, parcelable tree of nested value types and picks the best
 * offer from a collection. The top-level offer holds targeting, display texts, legal texts,
 * tracking meta and a composite offer. Every nested type carries both annotations so that the
 * whole tree can be serialized and written to a Parcel.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Returns the offer with the smallest priority value, so priorities 3, 1, 2 pick the offer with 1.
 * An empty collection gives null, and on ties the first such offer in iteration order wins.
 */
fun Collection<BelveRenSmartOffer>.findBestOffer(): BelveRenSmartOffer? {
    return minByOrNull { it.priority }
}

/**
 * Stand-in: an offer the back-end picked for a page and place, with its texts, legal texts and the
 * composite offer behind it; plus.pay.offers maps it to the acquisition SDK's smart offer.
 */
@Serializable
@Parcelize
public data class BelveRenSmartOffer(
    val priority: Int,
    val page: String?,
    val place: String,
    val targetAndFeatures: TargetAndFeatures,
    val offerToken: String,
    val isOneClickEnabled: Boolean,
    val texts: Texts,
    val legals: Legals,
    val language: String,
    val meta: Meta,
    val compositeOffer: BelveRenCompositeOffers.Offer,
) : Parcelable {

    @Serializable
    @Parcelize
    public data class TargetAndFeatures(
        val target: String,
        val features: List<String>,
    ) : Parcelable

    /**
     * Every text field may be null, while customTexts is never null and may be empty.
     */
    @Serializable
    @Parcelize
    public data class Texts(
        val subscriptionName: String?,
        val buttonText: String?,
        val buttonTextWithDetails: String?,
        val combinedIntroductoryText: String?,
        val combinedPriceText: String?,
        val combinedFullOfferText: String?,
        val priceInMonth: String?,
        val commonPrice: String?,
        val currencySymbol: String?,
        val discountPercent: String?,
        val fullPriceText: String?,
        val customTexts: Map<String, String>,
    ) : Parcelable

    /**
     * Legal text is a format string plus a list of keyed arguments, and each argument's uri is
     * optional.
     */
    @Serializable
    @Parcelize
    public data class Legals(
        val oneClickDisclaimer: String?,
        val format: String,
        val arguments: List<Argument>,
    ) : Parcelable {
        @Serializable
        @Parcelize
        public data class Argument(
            val key: String,
            val value: String,
            val uri: String?,
        ) : Parcelable
    }

    /**
     * Identifiers carried with the offer: session, batch and position ids are required, and the
     * other three may be null.
     */
    @Serializable
    @Parcelize
    public data class Meta(
        val sessionId: String,
        val batchId: String,
        val positionId: String,
        val mlRequestId: String?,
        val configId: String?,
        val placeId: String?,
    ) : Parcelable
}
