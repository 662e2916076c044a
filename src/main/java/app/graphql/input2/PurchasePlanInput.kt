/*
 * Purchase plan; quantity has no default, so callers must pass Optional.Absent or Present.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class PurchasePlanInput(
  val commonPeriodDuration: Any,
  val commonPrice: app.graphql.input2.PriceISO4217Input,
  val quantity: Optional<kotlin.Int?>,
)
