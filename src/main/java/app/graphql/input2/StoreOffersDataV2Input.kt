/*
 * Store offers plus in-app purchases; both are required arguments, though purchases may be Absent.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class StoreOffersDataV2Input(
  val inAppPurchases: Optional<List<app.graphql.input2.InAppProductV2Input?>?>,
  val storeOffers: List<app.graphql.input2.StoreOfferV2Input?>,
)
