/*
 * Carries one tariff offer: a required title, image, offerName and tariff, optional texts, a
 * loosely typed payload map, and two nullable wrappers that pair a __typename with fragment data
 * for the TV background and the store purchase.
 */
package app.graphql.adapters2

data class TariffOfferDetails(
    val title: String,
    val text: String?,
    val description: String?,
    val additionText: String?,
    val payload: Map<*, *>?,
    val image: Map<*, *>,
    val offerName: String,
    val tariff: Tariff,
    val backgroundTv: BackgroundTv?,
    val storePurchaseInfo: StorePurchaseInfo?,
) {
    data class Tariff(
        val name: String,
    )

    data class BackgroundTv(
        val __typename: String,
        val backgroundTv: app.graphql.adapters2.BackgroundTv,
    )

    data class StorePurchaseInfo(
        val __typename: String,
        val storePurchaseInfo: app.graphql.adapters2.StorePurchaseInfo,
    )
}
