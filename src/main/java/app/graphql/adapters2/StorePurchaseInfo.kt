/*
 * Holds optional replace parameters for a store purchase, which, when present, pair a purchase
 * token with a GOOGLE_OFFER_REPLACE_STRATEGY value.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.GOOGLE_OFFER_REPLACE_STRATEGY

data class StorePurchaseInfo(
    val googleOfferReplaceParams: GoogleOfferReplaceParams?
) {
    data class GoogleOfferReplaceParams(
        val purchaseToken: String,
        val strategy: GOOGLE_OFFER_REPLACE_STRATEGY
    )
}
