/*
 * Names an offer and lists its purchase plans; list entries may be null.
 */
package app.graphql.input2

data class StoreOfferV2Input(
  val offerName: kotlin.String,
  val purchasePlans: List<app.graphql.input2.PurchasePlanInput?>,
)
