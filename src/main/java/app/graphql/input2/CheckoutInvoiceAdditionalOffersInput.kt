/*
 * Wraps an optional offer-position list, which is omitted from input when left Absent.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class CheckoutInvoiceAdditionalOffersInput(
  val offers: Optional<List<app.graphql.input2.OfferPositionInput>?> = Optional.Absent,
)
