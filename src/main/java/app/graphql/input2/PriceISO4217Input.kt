/*
 * Pairs a BigDecimal amount with an untyped currency value.
 */
package app.graphql.input2

import java.math.BigDecimal

data class PriceISO4217Input(
  val amount: BigDecimal,
  val currency: Any,
)
