/*
 * Models an offer: names, titles and optional texts, a price, a period typed Any, plans, a vendor
 * type and an optional payload map. Price and plans pair __typename with another fragment type.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE

data class OptionOffer(
    val name: String,
    val title: String,
    val option: Option,
    val description: String?,
    val text: String?,
    val additionText: String?,
    val commonPrice: CommonPrice,
    val commonPeriod: Any,
    val plans: List<Plan>,
    val offerVendorType: OFFER_VENDOR_TYPE,
    val payload: Map<String, Any?>?
) {
    data class Option(
        val name: String
    )

    data class CommonPrice(
        val __typename: String,
        val offerPrice: OfferPrice
    )

    data class Plan(
        val __typename: String,
        val offerPlan: FamilyInvitationDetails
    )
}
