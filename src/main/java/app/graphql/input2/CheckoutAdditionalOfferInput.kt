/*
 * Holds one additional offer's selection state, batch, position and step for checkout input.
 */
package app.graphql.input2

import com.yandex.plus.core.graphql.type.SELDENIX_STEP

data class CheckoutAdditionalOfferInput(
  val isSelected: kotlin.Boolean,
  val offerName: kotlin.String,
  val offersBatchId: kotlin.String,
  val positionId: kotlin.String,
  val seldenixStep: SELDENIX_STEP,
)
