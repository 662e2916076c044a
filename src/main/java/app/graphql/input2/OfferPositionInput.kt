package app.graphql.input2

/**
 * One offer of a batch, named by the batch and its position there; all three fields are required.
 */
data class OfferPositionInput(
  val offerName: kotlin.String,
  val offersBatchId: kotlin.String,
  val positionId: kotlin.String,
)
