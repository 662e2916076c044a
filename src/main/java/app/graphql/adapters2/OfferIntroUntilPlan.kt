/*
 * Pairs a typed offer price with an until value of unspecified type.
 */
package app.graphql.adapters2

data class OfferIntroUntilPlan(
    val price: Price,
    val until: Any
) {

    data class Price(
        val __typename: String,
        val offerPrice: OfferPrice
    )

}
