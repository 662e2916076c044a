/*
 * Holds one tariff offer: its names and texts, a nested tariff, price and plan wrappers, a vendor
 * type and an optional payload map. Only description, text, additionText and payload may be null.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE

data class TariffOffer(
    val name: String,
    val title: String,
    val tariff: Tariff,
    val description: String?,
    val text: String?,
    val additionText: String?,
    val commonPrice: CommonPrice,
    val commonPeriod: Any,
    val plans: List<Plan>,
    val offerVendorType: OFFER_VENDOR_TYPE,
    val payload: Map<String, Any?>?,
) {
    data class Tariff(
        val name: String,
    )

    /**
     * Pairs the __typename string with the offer price, the same way Plan pairs it with its plan
     * details.
     */
    data class CommonPrice(
        val __typename: String,
        val offerPrice: OfferPrice,
    )

    data class Plan(
        val __typename: String,
        val offerPlan: FamilyInvitationDetails,
    )

}
